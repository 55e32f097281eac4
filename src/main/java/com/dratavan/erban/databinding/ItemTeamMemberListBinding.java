/*
 * Binding for item_team_member_list that adds no views or variables; callers inflate it, with or
 * without a parent, or bind an existing view.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout item_team_member_list. */
public class ItemTeamMemberListBinding extends BaseDataBinding {
    public ItemTeamMemberListBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static ItemTeamMemberListBinding inflate(LayoutInflater inflater) {
        // The view is not attached anywhere, so the caller must add getRoot() to a container.
        return inflate(inflater, null, false);
    }

    public static ItemTeamMemberListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_team_member_list, parent, attachToParent);
    }

    public static ItemTeamMemberListBinding bind(View view) {
        // Binds through the default component, and the view is expected to come from
        // item_team_member_list.
        return (ItemTeamMemberListBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_team_member_list);
    }
}
