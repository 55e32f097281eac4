/*
 * Binding for item_team_weekly_bill_transcation_record that declares no view fields or variables,
 * only the inflate and bind entry points for that layout id.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout item_team_weekly_bill_transcation_record. */
public class ItemTeamWeeklyBillTranscationRecordBinding extends BaseDataBinding {
    public ItemTeamWeeklyBillTranscationRecordBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static ItemTeamWeeklyBillTranscationRecordBinding inflate(LayoutInflater inflater) {
        // With no parent the inflated root stays detached, and its root layout attributes are not
        // resolved against a container.
        return inflate(inflater, null, false);
    }

    public static ItemTeamWeeklyBillTranscationRecordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_team_weekly_bill_transcation_record, parent, attachToParent);
    }

    public static ItemTeamWeeklyBillTranscationRecordBinding bind(View view) {
        // The cast to this type relies on the view having been inflated from
        // item_team_weekly_bill_transcation_record.
        return (ItemTeamWeeklyBillTranscationRecordBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_team_weekly_bill_transcation_record);
    }
}
