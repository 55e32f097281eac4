package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout dialog_select_label. */
public class DialogSelectLabelBinding extends BaseDataBinding {
    public DialogSelectLabelBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static DialogSelectLabelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogSelectLabelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_select_label, parent, attachToParent);
    }

    public static DialogSelectLabelBinding bind(View view) {
        return (DialogSelectLabelBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_select_label);
    }
}
