package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout dialog_select_pay_type. */
public class DialogSelectPayTypeBinding2 extends BaseDataBinding {
    public DialogSelectPayTypeBinding2(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static DialogSelectPayTypeBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogSelectPayTypeBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_select_pay_type, parent, attachToParent);
    }

    public static DialogSelectPayTypeBinding2 bind(View view) {
        return (DialogSelectPayTypeBinding2) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_select_pay_type);
    }
}
