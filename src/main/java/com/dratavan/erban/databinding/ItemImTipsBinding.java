/*
 * Data-binding wrapper for item_im_tips with no exposed views or variables, supplying inflate
 * through DataBindingUtil and bind for a view already inflated from this layout.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout item_im_tips. */
public class ItemImTipsBinding extends BaseDataBinding {
    public ItemImTipsBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static ItemImTipsBinding inflate(LayoutInflater inflater) {
        // Detached shorthand for the overload below.
        return inflate(inflater, null, false);
    }

    public static ItemImTipsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_im_tips, parent, attachToParent);
    }

    public static ItemImTipsBinding bind(View view) {
        // Casts the result of the inherited bind, which is given the default component, to this
        // class.
        return (ItemImTipsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_im_tips);
    }
}
