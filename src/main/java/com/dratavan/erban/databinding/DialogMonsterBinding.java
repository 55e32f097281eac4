/*
 * Inflates or binds the dialog_monster layout and keeps no view fields of its own.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout dialog_monster. */
public class DialogMonsterBinding extends BaseDataBinding {
    public DialogMonsterBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static DialogMonsterBinding inflate(LayoutInflater inflater) {
        // With no parent the root stays unattached and its XML layout parameters are ignored, so
        // the caller places it.
        return inflate(inflater, null, false);
    }

    public static DialogMonsterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_monster, parent, attachToParent);
    }

    public static DialogMonsterBinding bind(View view) {
        // Binds an existing view with the default DataBindingComponent.
        return (DialogMonsterBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_monster);
    }
}
