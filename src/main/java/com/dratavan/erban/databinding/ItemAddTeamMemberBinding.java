/*
 * Data-binding wrapper for item_add_team_member with no exposed views or variables; it only offers
 * inflate, which goes through DataBindingUtil with this layout id, and bind for a view that
 * already holds the layout.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout item_add_team_member. */
public class ItemAddTeamMemberBinding extends BaseDataBinding {
    public ItemAddTeamMemberBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static ItemAddTeamMemberBinding inflate(LayoutInflater inflater) {
        // Shorthand with no parent and attachToParent false.
        return inflate(inflater, null, false);
    }

    public static ItemAddTeamMemberBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_add_team_member, parent, attachToParent);
    }

    public static ItemAddTeamMemberBinding bind(View view) {
        return (ItemAddTeamMemberBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_add_team_member);
    }
}
