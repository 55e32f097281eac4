/*
 * Supplies the data binding for activity_team_weekly_bill_search through inflation or through
 * binding an existing view, without caching any child views.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout activity_team_weekly_bill_search. */
public class ActivityTeamWeeklyBillSearchBinding extends BaseDataBinding {
    public ActivityTeamWeeklyBillSearchBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static ActivityTeamWeeklyBillSearchBinding inflate(LayoutInflater inflater) {
        // With no parent and no attach, the caller gets the bare root to place itself.
        return inflate(inflater, null, false);
    }

    public static ActivityTeamWeeklyBillSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_team_weekly_bill_search, parent, attachToParent);
    }

    public static ActivityTeamWeeklyBillSearchBinding bind(View view) {
        // The cast succeeds only if the inherited bind hands back this class for the given layout
        // id.
        return (ActivityTeamWeeklyBillSearchBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_team_weekly_bill_search);
    }
}
