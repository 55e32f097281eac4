/*
 * Inflates dialog_radish_help without data binding and keeps its close, cancel and detail views,
 * which are looked up once.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dratavan.erban.R;

/** View binding of layout dialog_radish_help. */
public final class DialogRadishHelpBinding implements ViewBinding {
    private final View rootView;
    public final View btnClose;
    public final View btnCancel;
    public final View btnDetail;

    /**
     * Only inflate calls this constructor; any id missing from the layout leaves that field null.
     */
    private DialogRadishHelpBinding(View rootView) {
        this.rootView = rootView;
        btnClose = rootView.findViewById(R.id.btn_close);
        btnCancel = rootView.findViewById(R.id.btn_cancel);
        btnDetail = rootView.findViewById(R.id.btn_detail);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static DialogRadishHelpBinding inflate(LayoutInflater inflater) {
        // Nothing is attached, so the root's XML layout parameters are dropped and the caller must
        // place the root.
        return new DialogRadishHelpBinding(inflater.inflate(R.layout.dialog_radish_help, null, false));
    }
}
