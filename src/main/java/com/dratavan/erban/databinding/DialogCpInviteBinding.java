package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout dialog_cp_invite. */
public class DialogCpInviteBinding extends BaseDataBinding {
    public DialogCpInviteBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static DialogCpInviteBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogCpInviteBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_cp_invite, parent, attachToParent);
    }

    public static DialogCpInviteBinding bind(View view) {
        return (DialogCpInviteBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_cp_invite);
    }
}
