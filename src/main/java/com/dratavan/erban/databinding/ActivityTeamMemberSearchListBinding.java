/*
 * Creates the data binding for activity_team_member_search_list either by inflating via
 * DataBindingUtil or by binding an existing view; no views are cached as fields.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout activity_team_member_search_list. */
public class ActivityTeamMemberSearchListBinding extends BaseDataBinding {
    public ActivityTeamMemberSearchListBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static ActivityTeamMemberSearchListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityTeamMemberSearchListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true the layout joins the given parent; with false the parent, if
        // any, only supplies layout parameters.
        return DataBindingUtil.inflate(inflater, R.layout.activity_team_member_search_list, parent, attachToParent);
    }

    public static ActivityTeamMemberSearchListBinding bind(View view) {
        return (ActivityTeamMemberSearchListBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_team_member_search_list);
    }
}
