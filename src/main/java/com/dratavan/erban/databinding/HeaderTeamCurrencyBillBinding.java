/*
 * Data-binding wrapper for header_team_currency_bill with no exposed child views or variables, so
 * it only supplies a typed root through inflate and bind. inflate goes through DataBindingUtil
 * with this layout id, and bind wraps a view already inflated from it.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout header_team_currency_bill. */
public class HeaderTeamCurrencyBillBinding extends BaseDataBinding {
    public HeaderTeamCurrencyBillBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static HeaderTeamCurrencyBillBinding inflate(LayoutInflater inflater) {
        // No parent and no attachment; the caller places the root.
        return inflate(inflater, null, false);
    }

    public static HeaderTeamCurrencyBillBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.header_team_currency_bill, parent, attachToParent);
    }

    public static HeaderTeamCurrencyBillBinding bind(View view) {
        return (HeaderTeamCurrencyBillBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.header_team_currency_bill);
    }
}
