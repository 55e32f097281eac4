package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout dialog_red_package_go_room. */
public class DialogRedPackageGoRoomBinding extends BaseDataBinding {
    public DialogRedPackageGoRoomBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static DialogRedPackageGoRoomBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogRedPackageGoRoomBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_red_package_go_room, parent, attachToParent);
    }

    public static DialogRedPackageGoRoomBinding bind(View view) {
        return (DialogRedPackageGoRoomBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_red_package_go_room);
    }
}
