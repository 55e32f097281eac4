/*
 * Data binding for activity_team_member_list with no view fields or variables; it can be made from
 * a new inflation or from an existing view.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout activity_team_member_list. */
public class ActivityTeamMemberListBinding extends BaseDataBinding {
    public ActivityTeamMemberListBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static ActivityTeamMemberListBinding inflate(LayoutInflater inflater) {
        // Delegates with a null parent and no attach, so the root is returned on its own.
        return inflate(inflater, null, false);
    }

    public static ActivityTeamMemberListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_team_member_list, parent, attachToParent);
    }

    public static ActivityTeamMemberListBinding bind(View view) {
        // The cast requires the bind call to return this class.
        return (ActivityTeamMemberListBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_team_member_list);
    }
}
