/*
 * Data-binding class for the user-info gift list layout; it declares no views of its own beyond
 * what BaseDataBinding provides. inflate goes through DataBindingUtil, which builds the binding
 * from the layout id, while bind runs the base bind with the default component for the same
 * layout.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout user_info_gift_list_layout. */
public class UserInfoGiftListLayoutBinding extends BaseDataBinding {
    public UserInfoGiftListLayoutBinding(DataBindingComponent component, View root) {
        super(component, root);
        // Runs after super, once the base class holds the component and root.
        setRootTag(root);
    }

    public static UserInfoGiftListLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static UserInfoGiftListLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The generic return of DataBindingUtil.inflate is inferred as this class, so the layout
        // id must map to UserInfoGiftListLayoutBinding.
        return DataBindingUtil.inflate(inflater, R.layout.user_info_gift_list_layout, parent, attachToParent);
    }

    public static UserInfoGiftListLayoutBinding bind(View view) {
        // The result is cast to this class, so this relies on the layout id mapping to
        // UserInfoGiftListLayoutBinding.
        return (UserInfoGiftListLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.user_info_gift_list_layout);
    }
}
