/*
 * Data-binding wrapper for item_home_attention with no exposed views or variables; its constructor
 * only forwards the component and root to BaseDataBinding and calls setRootTag, and the static
 * inflate and bind methods return this type.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout item_home_attention. */
public class ItemHomeAttentionBinding extends BaseDataBinding {
    public ItemHomeAttentionBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static ItemHomeAttentionBinding inflate(LayoutInflater inflater) {
        // Null parent and no attachment, so the caller places the root.
        return inflate(inflater, null, false);
    }

    public static ItemHomeAttentionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_home_attention, parent, attachToParent);
    }

    public static ItemHomeAttentionBinding bind(View view) {
        return (ItemHomeAttentionBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_home_attention);
    }
}
