/*
 * Inflates or binds the dialog_game_select layout and holds no view fields, so every view is
 * reached from the root.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout dialog_game_select. */
public class DialogGameSelectBinding extends BaseDataBinding {
    public DialogGameSelectBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static DialogGameSelectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogGameSelectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true and parent is non-null, the layout is added to parent at
        // once, but the binding returned is still the layout's own and not the parent's.
        return DataBindingUtil.inflate(inflater, R.layout.dialog_game_select, parent, attachToParent);
    }

    public static DialogGameSelectBinding bind(View view) {
        return (DialogGameSelectBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_game_select);
    }
}
