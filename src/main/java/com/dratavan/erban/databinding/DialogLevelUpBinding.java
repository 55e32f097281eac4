/*
 * Inflates or binds the dialog_level_up layout and keeps no view fields of its own.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout dialog_level_up. */
public class DialogLevelUpBinding extends BaseDataBinding {
    public DialogLevelUpBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static DialogLevelUpBinding inflate(LayoutInflater inflater) {
        // A null parent and false leave the root detached, and LayoutInflater drops its XML layout
        // parameters, so the caller must add it.
        return inflate(inflater, null, false);
    }

    public static DialogLevelUpBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_level_up, parent, attachToParent);
    }

    public static DialogLevelUpBinding bind(View view) {
        // Binds an already inflated view with the default DataBindingComponent.
        return (DialogLevelUpBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_level_up);
    }
}
