/*
 * Data binding for activity_update_team_name, made from a new inflation or an existing view, with
 * no view fields or variables of its own.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout activity_update_team_name. */
public class ActivityUpdateTeamNameBinding extends BaseDataBinding {
    public ActivityUpdateTeamNameBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static ActivityUpdateTeamNameBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityUpdateTeamNameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is added to parent only when attachToParent is true and parent is not null.
        return DataBindingUtil.inflate(inflater, R.layout.activity_update_team_name, parent, attachToParent);
    }

    public static ActivityUpdateTeamNameBinding bind(View view) {
        // Uses the default component and casts the result to this class.
        return (ActivityUpdateTeamNameBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_update_team_name);
    }
}
