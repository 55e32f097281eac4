/*
 * Inflates or binds the dialog_newbie_filter layout and holds no view fields, so its views are
 * reached from the root.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout dialog_newbie_filter. */
public class DialogNewbieFilterBinding extends BaseDataBinding {
    public DialogNewbieFilterBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static DialogNewbieFilterBinding inflate(LayoutInflater inflater) {
        // Passes no parent, so nothing is attached and the root's XML layout parameters are
        // dropped, leaving placement to the caller.
        return inflate(inflater, null, false);
    }

    public static DialogNewbieFilterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_newbie_filter, parent, attachToParent);
    }

    public static DialogNewbieFilterBinding bind(View view) {
        // Binds an existing view with the default DataBindingComponent.
        return (DialogNewbieFilterBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_newbie_filter);
    }
}
