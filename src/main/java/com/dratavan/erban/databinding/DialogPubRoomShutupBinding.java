/*
 * Inflates or binds the dialog_pub_room_shutup layout and holds no view fields of its own.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout dialog_pub_room_shutup. */
public class DialogPubRoomShutupBinding extends BaseDataBinding {
    public DialogPubRoomShutupBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static DialogPubRoomShutupBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root is not attached and its XML layout parameters are
        // dropped.
        return inflate(inflater, null, false);
    }

    public static DialogPubRoomShutupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true and a non-null parent, the layout is added to parent at once,
        // yet the binding returned is still this layout's.
        return DataBindingUtil.inflate(inflater, R.layout.dialog_pub_room_shutup, parent, attachToParent);
    }

    public static DialogPubRoomShutupBinding bind(View view) {
        return (DialogPubRoomShutupBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_pub_room_shutup);
    }
}
