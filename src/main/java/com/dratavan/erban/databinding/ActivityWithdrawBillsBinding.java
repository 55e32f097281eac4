/*
 * Binds layout activity_withdraw_bills but keeps none of its child views, so callers reach them
 * through the root. It only offers the inflate and bind entry points, and the shared base gives it
 * no variables and no bindings to run.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout activity_withdraw_bills. */
public class ActivityWithdrawBillsBinding extends BaseDataBinding {
    public ActivityWithdrawBillsBinding(DataBindingComponent component, View root) {
        super(component, root);
        // Tags the root with this binding, so the library returns this same object for the view
        // instead of building a new one.
        setRootTag(root);
    }

    public static ActivityWithdrawBillsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityWithdrawBillsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_withdraw_bills, parent, attachToParent);
    }

    public static ActivityWithdrawBillsBinding bind(View view) {
        return (ActivityWithdrawBillsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_withdraw_bills);
    }
}
