/*
 * Binding for item_team_list with no fields or variables, offering the usual inflate and bind
 * entry points for that layout id.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout item_team_list. */
public class ItemTeamListBinding extends BaseDataBinding {
    public ItemTeamListBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static ItemTeamListBinding inflate(LayoutInflater inflater) {
        // Passes a null parent and attach false, so the caller gets back an unattached root.
        return inflate(inflater, null, false);
    }

    public static ItemTeamListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_team_list, parent, attachToParent);
    }

    public static ItemTeamListBinding bind(View view) {
        // The cast holds only for a view that was inflated from item_team_list.
        return (ItemTeamListBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_team_list);
    }
}
