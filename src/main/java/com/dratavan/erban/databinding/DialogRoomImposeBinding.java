/*
 * Binds layout dialog_room_impose without any view fields or variables. It offers only the
 * standard ways to get the binding: inflate a new view through DataBindingUtil, or bind a view
 * that is already inflated.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout dialog_room_impose. */
public class DialogRoomImposeBinding extends BaseDataBinding {
    public DialogRoomImposeBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static DialogRoomImposeBinding inflate(LayoutInflater inflater) {
        // There is no parent and no attaching, so the caller decides where the returned root goes.
        return inflate(inflater, null, false);
    }

    public static DialogRoomImposeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_room_impose, parent, attachToParent);
    }

    public static DialogRoomImposeBinding bind(View view) {
        return (DialogRoomImposeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_room_impose);
    }
}
