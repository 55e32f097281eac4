package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout item_my_user_card_wear. */
public class ItemMyUserCardWearBinding extends BaseDataBinding {
    public ItemMyUserCardWearBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static ItemMyUserCardWearBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemMyUserCardWearBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_my_user_card_wear, parent, attachToParent);
    }

    public static ItemMyUserCardWearBinding bind(View view) {
        return (ItemMyUserCardWearBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_my_user_card_wear);
    }
}
