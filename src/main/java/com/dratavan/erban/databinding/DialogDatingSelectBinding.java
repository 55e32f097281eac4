/*
 * Binds layout dialog_dating_select and keeps its message, cancel and confirm text views, each
 * found once in the constructor. The static methods build or look up the binding through the data
 * binding library.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout dialog_dating_select. */
public class DialogDatingSelectBinding extends BaseDataBinding {
    public final TextView tvMessage;
    public final TextView tvCancel;
    public final TextView tvConfirm;

    public DialogDatingSelectBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvMessage = root.findViewById(R.id.tv_message);
        tvCancel = root.findViewById(R.id.tv_cancel);
        tvConfirm = root.findViewById(R.id.tv_confirm);
        // Tagging runs after the lookups, so a binding found later from the root already has its
        // fields set.
        setRootTag(root);
    }

    public static DialogDatingSelectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogDatingSelectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_dating_select, parent, attachToParent);
    }

    public static DialogDatingSelectBinding bind(View view) {
        // The cast throws if the library maps this view to a different binding class.
        return (DialogDatingSelectBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_dating_select);
    }
}
