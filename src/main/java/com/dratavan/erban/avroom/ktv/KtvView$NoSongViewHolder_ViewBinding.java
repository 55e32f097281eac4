/*
 * Butter Knife binding for KtvView.NoSongViewHolder. The constructor looks up the required
 * tv_no_user TextView in the inflated layout and stores it on the holder, failing if it is absent.
 * unbind clears it.
 */
package com.dratavan.erban.avroom.ktv;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratavan.erban.R;

public class KtvView$NoSongViewHolder_ViewBinding implements Unbinder {
  private KtvView.NoSongViewHolder target;

  @UiThread
  public KtvView$NoSongViewHolder_ViewBinding(KtvView.NoSongViewHolder target, View source) {
    this.target = target;

    target.tvNoUser = Utils.findRequiredViewAsType(source, R.id.tv_no_user, "field 'tvNoUser'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KtvView.NoSongViewHolder target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvNoUser = null;
  }
}
