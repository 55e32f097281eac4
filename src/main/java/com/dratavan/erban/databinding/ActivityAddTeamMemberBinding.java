/*
 * Data-binding class for layout activity_add_team_member that exposes no view fields.
 * DataBindingUtil creates instances through the inflate overloads, and bind wraps an existing
 * view.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout activity_add_team_member. */
public class ActivityAddTeamMemberBinding extends BaseDataBinding {
    public ActivityAddTeamMemberBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static ActivityAddTeamMemberBinding inflate(LayoutInflater inflater) {
        // With no parent, the root is returned detached, and its layout_ attributes have no parent
        // to resolve against.
        return inflate(inflater, null, false);
    }

    public static ActivityAddTeamMemberBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_add_team_member, parent, attachToParent);
    }

    public static ActivityAddTeamMemberBinding bind(View view) {
        // The cast expects the inherited bind to return this class for this layout id.
        return (ActivityAddTeamMemberBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_add_team_member);
    }
}
