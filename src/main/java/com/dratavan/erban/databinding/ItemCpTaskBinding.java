/*
 * Data-binding wrapper for item_cp_task with no exposed views or variables, offering only the
 * inflate overloads, which use DataBindingUtil with this layout id, and bind for an existing view.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout item_cp_task. */
public class ItemCpTaskBinding extends BaseDataBinding {
    public ItemCpTaskBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static ItemCpTaskBinding inflate(LayoutInflater inflater) {
        // Leaves the tree detached for the caller to attach.
        return inflate(inflater, null, false);
    }

    public static ItemCpTaskBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_cp_task, parent, attachToParent);
    }

    public static ItemCpTaskBinding bind(View view) {
        // Casts the inherited bind result to this class.
        return (ItemCpTaskBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_cp_task);
    }
}
