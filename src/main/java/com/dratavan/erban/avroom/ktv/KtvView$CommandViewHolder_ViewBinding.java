/*
 * Butter Knife binding for KtvView.CommandViewHolder. The constructor looks up the required
 * ib_close ImageButton in the controls layout and stores it on the holder, failing if the view is
 * absent. unbind clears it.
 */
package com.dratavan.erban.avroom.ktv;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratavan.erban.R;

public class KtvView$CommandViewHolder_ViewBinding implements Unbinder {
  private KtvView.CommandViewHolder target;

  @UiThread
  public KtvView$CommandViewHolder_ViewBinding(KtvView.CommandViewHolder target, View source) {
    this.target = target;

    target.ibClose = Utils.findRequiredViewAsType(source, R.id.ib_close, "field 'ibClose'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KtvView.CommandViewHolder target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ibClose = null;
  }
}
