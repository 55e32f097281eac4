/*
 * Wraps the item_live_tag layout in a binding that adds no views or variables, offering inflation
 * with or without a parent, and a way to bind a view that was already inflated.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout item_live_tag. */
public class ItemLiveTagBinding extends BaseDataBinding {
    public ItemLiveTagBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static ItemLiveTagBinding inflate(LayoutInflater inflater) {
        // A null parent with no attach returns a detached root, which the caller must add to a
        // container itself.
        return inflate(inflater, null, false);
    }

    public static ItemLiveTagBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_live_tag, parent, attachToParent);
    }

    public static ItemLiveTagBinding bind(View view) {
        // The view must come from item_live_tag, because the cast relies on that.
        return (ItemLiveTagBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_live_tag);
    }
}
