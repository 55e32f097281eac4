/*
 * Data-binding class for layout activity_create_team_message with no view fields. Both inflate
 * overloads lead to DataBindingUtil, and bind wraps a view that already exists.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout activity_create_team_message. */
public class ActivityCreateTeamMessageBinding extends BaseDataBinding {
    public ActivityCreateTeamMessageBinding(DataBindingComponent component, View root) {
        super(component, root);
        // Inherited call made only after the superclass constructor has the root.
        setRootTag(root);
    }

    public static ActivityCreateTeamMessageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityCreateTeamMessageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // If attachToParent is true, the root is added to parent, and the binding, not the parent,
        // is returned.
        return DataBindingUtil.inflate(inflater, R.layout.activity_create_team_message, parent, attachToParent);
    }

    public static ActivityCreateTeamMessageBinding bind(View view) {
        return (ActivityCreateTeamMessageBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_create_team_message);
    }
}
