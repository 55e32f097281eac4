/*
 * Gives activity_team_management its data binding, created by inflating through DataBindingUtil or
 * by binding a view already on screen; the class adds no fields or variables.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout activity_team_management. */
public class ActivityTeamManagementBinding extends BaseDataBinding {
    public ActivityTeamManagementBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static ActivityTeamManagementBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityTeamManagementBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_team_management, parent, attachToParent);
    }

    public static ActivityTeamManagementBinding bind(View view) {
        // The inherited bind result is cast to this class, so it must be the binding produced for
        // this layout id.
        return (ActivityTeamManagementBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_team_management);
    }
}
