/*
 * Data-binding wrapper for item_head_wear with no exposed views or variables; inflate builds a
 * tree through DataBindingUtil with this layout id and bind wraps one that already exists, each
 * typed as this class.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout item_head_wear. */
public class ItemHeadWearBinding extends BaseDataBinding {
    public ItemHeadWearBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static ItemHeadWearBinding inflate(LayoutInflater inflater) {
        // No parent, and attachToParent is false.
        return inflate(inflater, null, false);
    }

    public static ItemHeadWearBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_head_wear, parent, attachToParent);
    }

    public static ItemHeadWearBinding bind(View view) {
        return (ItemHeadWearBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_head_wear);
    }
}
