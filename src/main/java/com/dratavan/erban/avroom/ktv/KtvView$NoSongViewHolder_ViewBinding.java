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
    TextView tvNoUser = Utils.c(source, R.id.tv_no_user, "field 'tvNoUser'", TextView.class);
    throw null;
  }

  @Override
  @CallSuper
  public void unbind() {
    // Throws IllegalStateException when target is null, so a second unbind fails instead of
    // passing silently.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    throw null;
  }
}
