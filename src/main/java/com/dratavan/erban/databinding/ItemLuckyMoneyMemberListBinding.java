/*
 * Binding for item_lucky_money_member_list that declares no view fields or variables, so callers
 * reach its views only through the root; it can be inflated or bound to an existing view.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout item_lucky_money_member_list. */
public class ItemLuckyMoneyMemberListBinding extends BaseDataBinding {
    public ItemLuckyMoneyMemberListBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static ItemLuckyMoneyMemberListBinding inflate(LayoutInflater inflater) {
        // Delegates with a null parent and attach false, so the view comes back detached.
        return inflate(inflater, null, false);
    }

    public static ItemLuckyMoneyMemberListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_lucky_money_member_list, parent, attachToParent);
    }

    public static ItemLuckyMoneyMemberListBinding bind(View view) {
        // Expects a view that was inflated from item_lucky_money_member_list.
        return (ItemLuckyMoneyMemberListBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_lucky_money_member_list);
    }
}
