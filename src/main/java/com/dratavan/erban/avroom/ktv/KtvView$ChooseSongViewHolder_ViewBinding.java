/*
 * Butter Knife binding for KtvView.ChooseSongViewHolder. The constructor looks up the required
 * tv_tips TextView in the inflated layout and stores it on the holder, failing if the view is
 * absent. unbind clears it.
 */
package com.dratavan.erban.avroom.ktv;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratavan.erban.R;

public class KtvView$ChooseSongViewHolder_ViewBinding implements Unbinder {
  private KtvView.ChooseSongViewHolder target;

  @UiThread
  public KtvView$ChooseSongViewHolder_ViewBinding(KtvView.ChooseSongViewHolder target, View source) {
    this.target = target;

    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KtvView.ChooseSongViewHolder target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvTips = null;
  }
}
