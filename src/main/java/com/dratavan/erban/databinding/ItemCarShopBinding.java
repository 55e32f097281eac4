/*
 * Data-binding wrapper for item_car_shop with no exposed child views or variables; it supplies
 * inflate through DataBindingUtil and bind for an existing view of this layout, each returning
 * this type.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout item_car_shop. */
public class ItemCarShopBinding extends BaseDataBinding {
    public ItemCarShopBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static ItemCarShopBinding inflate(LayoutInflater inflater) {
        // Detached, with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    public static ItemCarShopBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_car_shop, parent, attachToParent);
    }

    public static ItemCarShopBinding bind(View view) {
        // The cast relies on the inherited bind returning this class for this layout id.
        return (ItemCarShopBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_car_shop);
    }
}
