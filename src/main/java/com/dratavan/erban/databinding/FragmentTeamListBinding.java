/*
 * Data-binding wrapper for fragment_team_list with no exposed child views or variables, only
 * factory methods. inflate goes through DataBindingUtil with this layout id, and bind wraps a view
 * that already holds the layout by casting the inherited bind result to this type.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout fragment_team_list. */
public class FragmentTeamListBinding extends BaseDataBinding {
    public FragmentTeamListBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static FragmentTeamListBinding inflate(LayoutInflater inflater) {
        // Same as the three-argument form with no parent.
        return inflate(inflater, null, false);
    }

    public static FragmentTeamListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_team_list, parent, attachToParent);
    }

    public static FragmentTeamListBinding bind(View view) {
        return (FragmentTeamListBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_team_list);
    }
}
