/*
 * Inflates or binds the dialog_ktv_commit_error layout and holds no view fields, so views are
 * reached from the root.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout dialog_ktv_commit_error. */
public class DialogKtvCommitErrorBinding extends BaseDataBinding {
    public DialogKtvCommitErrorBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static DialogKtvCommitErrorBinding inflate(LayoutInflater inflater) {
        // A null parent and false leave the root unattached, and its XML layout parameters are
        // dropped.
        return inflate(inflater, null, false);
    }

    public static DialogKtvCommitErrorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // If attachToParent is true and parent is non-null, the layout joins parent right away,
        // but the binding returned is still the layout's own.
        return DataBindingUtil.inflate(inflater, R.layout.dialog_ktv_commit_error, parent, attachToParent);
    }

    public static DialogKtvCommitErrorBinding bind(View view) {
        return (DialogKtvCommitErrorBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_ktv_commit_error);
    }
}
