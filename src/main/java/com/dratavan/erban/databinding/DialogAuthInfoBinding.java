/*
 * Holds the views of layout dialog_auth_info: a LinearLayout root with an auth icon, a name, a
 * description and a close image. Each inflate overload ends in bind, which finds every child by id
 * and passes it to the private constructor.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.dratavan.erban.R;

/** View binding of layout dialog_auth_info. */
public final class DialogAuthInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView ivAuthIcon;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final TextView tvAuthDesc;
    @NonNull
    public final TextView tvAuthName;

    private DialogAuthInfoBinding(LinearLayout rootView, ImageView ivAuthIcon, ImageView ivClose, TextView tvAuthDesc, TextView tvAuthName) {
        this.rootView = rootView;
        this.ivAuthIcon = ivAuthIcon;
        this.ivClose = ivClose;
        this.tvAuthDesc = tvAuthDesc;
        this.tvAuthName = tvAuthName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAuthInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAuthInfoBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is used here only for layout params; the view is attached by hand on the next
        // line, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_auth_info, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static DialogAuthInfoBinding bind(@NonNull View rootView) {
        // The cast throws ClassCastException for a root other than a LinearLayout, and an id
        // missing from the layout yields a null field.
        return new DialogAuthInfoBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.iv_auth_icon),
                rootView.findViewById(R.id.iv_close),
                rootView.findViewById(R.id.tv_auth_desc),
                rootView.findViewById(R.id.tv_auth_name));
    }
}
