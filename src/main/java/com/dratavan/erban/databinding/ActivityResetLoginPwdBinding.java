/*
 * Binding for the reset login password layout that holds no view fields or variables; callers
 * obtain it from an inflate overload or from bind on an inflated view.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout activity_reset_login_pwd. */
public class ActivityResetLoginPwdBinding extends BaseDataBinding {
    public ActivityResetLoginPwdBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static ActivityResetLoginPwdBinding inflate(LayoutInflater inflater) {
        // A convenience overload with no parent and no attaching, so the caller places getRoot()
        // in the view hierarchy itself.
        return inflate(inflater, null, false);
    }

    public static ActivityResetLoginPwdBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_reset_login_pwd, parent, attachToParent);
    }

    public static ActivityResetLoginPwdBinding bind(View view) {
        return (ActivityResetLoginPwdBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_reset_login_pwd);
    }
}
