/*
 * Data binding for activity_team_weekly_bill, obtained by inflating through DataBindingUtil or by
 * binding a view already inflated; it holds no view fields.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout activity_team_weekly_bill. */
public class ActivityTeamWeeklyBillBinding extends BaseDataBinding {
    public ActivityTeamWeeklyBillBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static ActivityTeamWeeklyBillBinding inflate(LayoutInflater inflater) {
        // Shorthand for a detached inflation that the caller must attach.
        return inflate(inflater, null, false);
    }

    public static ActivityTeamWeeklyBillBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_team_weekly_bill, parent, attachToParent);
    }

    public static ActivityTeamWeeklyBillBinding bind(View view) {
        // The default component from DataBindingUtil is used, and the result is cast to this
        // class.
        return (ActivityTeamWeeklyBillBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_team_weekly_bill);
    }
}
