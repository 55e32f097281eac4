/*
 * Supplies the data binding for activity_verify_phone, built by inflation through DataBindingUtil
 * or by binding an existing view, with no fields of its own.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout activity_verify_phone. */
public class ActivityVerifyPhoneBinding extends BaseDataBinding {
    public ActivityVerifyPhoneBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static ActivityVerifyPhoneBinding inflate(LayoutInflater inflater) {
        // Delegates with no parent and no attach, so the root comes back unattached.
        return inflate(inflater, null, false);
    }

    public static ActivityVerifyPhoneBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_verify_phone, parent, attachToParent);
    }

    public static ActivityVerifyPhoneBinding bind(View view) {
        // Casts the result of the inherited bind to this class.
        return (ActivityVerifyPhoneBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_verify_phone);
    }
}
