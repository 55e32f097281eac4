/*
 * Binds layout dialog_cp_mp without keeping any child views. The class only exposes inflate and
 * bind, and the base class gives it no variables.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout dialog_cp_mp. */
public class DialogCpMpBinding extends BaseDataBinding {
    public DialogCpMpBinding(DataBindingComponent component, View root) {
        super(component, root);
        // Tags the root, so a later bind on this view returns this object instead of building a
        // new one.
        setRootTag(root);
    }

    public static DialogCpMpBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogCpMpBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_cp_mp, parent, attachToParent);
    }

    public static DialogCpMpBinding bind(View view) {
        return (DialogCpMpBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_cp_mp);
    }
}
