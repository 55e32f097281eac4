/*
 * Connects a UserInfoFragment's list field to its view in the given root view, and clears it
 * again. The constructor fills the field; unbind empties it once, and a second unbind throws.
 */
package com.dratavan.erban.ui.user;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratavan.erban.R;

/** ButterKnife's view binding of UserInfoFragment (written by hand: no annotation processor here). */
public class UserInfoFragment_ViewBinding implements Unbinder {
  private UserInfoFragment target;

  @UiThread
  public UserInfoFragment_ViewBinding(UserInfoFragment target, View source) {
    this.target = target;

    // Fails with an exception naming 'rvDesc' if the root has no such view or the view is not a
    // RecyclerView.
    target.rvDesc = Utils.findRequiredViewAsType(source, R.id.rv_desc, "field 'rvDesc'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.rvDesc = null;
  }
}
