/*
 * Binds layout dialog_vip_tip, a LinearLayout root that holds a close text. bind looks the text up
 * and passes it, with the cast root, to a constructor that only stores them. inflate inflates
 * without attaching, then adds the root to the parent itself when attachToParent is true.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.dratavan.erban.R;

/** View binding of layout dialog_vip_tip. */
public final class DialogVipTipBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView btnClose;

    private DialogVipTipBinding(LinearLayout rootView, TextView btnClose) {
        this.rootView = rootView;
        this.btnClose = btnClose;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogVipTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogVipTipBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent with attach set to false still builds the root's layout
        // parameters from that parent.
        View root = inflater.inflate(R.layout.dialog_vip_tip, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static DialogVipTipBinding bind(@NonNull View rootView) {
        return new DialogVipTipBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.btn_close));
    }
}
