/*
 * Inflates or binds the dialog_game_exit layout and holds no view fields of its own.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout dialog_game_exit. */
public class DialogGameExitBinding extends BaseDataBinding {
    public DialogGameExitBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static DialogGameExitBinding inflate(LayoutInflater inflater) {
        // A null parent and false leave nothing attached, and the root's XML layout parameters are
        // dropped, so the caller must add the root somewhere.
        return inflate(inflater, null, false);
    }

    public static DialogGameExitBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_game_exit, parent, attachToParent);
    }

    public static DialogGameExitBinding bind(View view) {
        // Binds a view that was inflated elsewhere, using the default component.
        return (DialogGameExitBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_game_exit);
    }
}
