package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout dialog_red_package_send. */
public class DialogRedPackageSendBinding extends BaseDataBinding {
    public DialogRedPackageSendBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static DialogRedPackageSendBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogRedPackageSendBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_red_package_send, parent, attachToParent);
    }

    public static DialogRedPackageSendBinding bind(View view) {
        return (DialogRedPackageSendBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_red_package_send);
    }
}
