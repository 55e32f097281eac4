/*
 * Data-binding class for layout activity_bills with no view fields. Inflate delegates to
 * DataBindingUtil, and bind wraps an existing view.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout activity_bills. */
public class ActivityBillsBinding extends BaseDataBinding {
    public ActivityBillsBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static ActivityBillsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityBillsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, the root is added to parent, yet the binding is still what
        // comes back, not the parent.
        return DataBindingUtil.inflate(inflater, R.layout.activity_bills, parent, attachToParent);
    }

    public static ActivityBillsBinding bind(View view) {
        // The cast assumes the inherited bind returns this class for activity_bills.
        return (ActivityBillsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_bills);
    }
}
