/*
 * Data-binding class for layout activity_add_team_member_search_list with no view fields.
 * Instances come from DataBindingUtil through either inflate overload, or from bind on a view
 * inflated elsewhere.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout activity_add_team_member_search_list. */
public class ActivityAddTeamMemberSearchListBinding extends BaseDataBinding {
    public ActivityAddTeamMemberSearchListBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static ActivityAddTeamMemberSearchListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityAddTeamMemberSearchListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil inflates the layout and returns the binding generated for it, typed here
        // by the return type.
        return DataBindingUtil.inflate(inflater, R.layout.activity_add_team_member_search_list, parent, attachToParent);
    }

    public static ActivityAddTeamMemberSearchListBinding bind(View view) {
        // getDefaultComponent is null when no default component has been set, and that value is
        // passed straight to the inherited bind.
        return (ActivityAddTeamMemberSearchListBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_add_team_member_search_list);
    }
}
