/*
 * Data-binding class for layout activity_bills_gift that exposes no view fields. Both inflate
 * overloads end in DataBindingUtil, and bind wraps a view inflated elsewhere.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout activity_bills_gift. */
public class ActivityBillsGiftBinding extends BaseDataBinding {
    public ActivityBillsGiftBinding(DataBindingComponent component, View root) {
        super(component, root);
        // Inherited call made after super, so the base already holds the root.
        setRootTag(root);
    }

    public static ActivityBillsGiftBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityBillsGiftBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout id selects both the XML that is inflated and the binding class that
        // DataBindingUtil builds.
        return DataBindingUtil.inflate(inflater, R.layout.activity_bills_gift, parent, attachToParent);
    }

    public static ActivityBillsGiftBinding bind(View view) {
        return (ActivityBillsGiftBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_bills_gift);
    }
}
