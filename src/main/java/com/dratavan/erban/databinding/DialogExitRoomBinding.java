/*
 * Binds layout dialog_exit_room without keeping child views or variables; only the root is
 * reachable, through the inflate and bind entry points.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout dialog_exit_room. */
public class DialogExitRoomBinding extends BaseDataBinding {
    public DialogExitRoomBinding(DataBindingComponent component, View root) {
        super(component, root);
        // Tags the root, so the library returns this binding for the view instead of building
        // another.
        setRootTag(root);
    }

    public static DialogExitRoomBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogExitRoomBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_exit_room, parent, attachToParent);
    }

    public static DialogExitRoomBinding bind(View view) {
        // Throws ClassCastException if the view's binding is of another class.
        return (DialogExitRoomBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_exit_room);
    }
}
