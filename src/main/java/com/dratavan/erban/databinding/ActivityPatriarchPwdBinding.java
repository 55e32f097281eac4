/*
 * Binding for the patriarch password layout with no fields or variables, created by the inflate
 * overloads or by bind on a view already inflated from that layout.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout activity_patriarch_pwd. */
public class ActivityPatriarchPwdBinding extends BaseDataBinding {
    public ActivityPatriarchPwdBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static ActivityPatriarchPwdBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityPatriarchPwdBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil.inflate does the inflation and builds this binding; the overload above
        // calls here with no parent and no attaching.
        return DataBindingUtil.inflate(inflater, R.layout.activity_patriarch_pwd, parent, attachToParent);
    }

    public static ActivityPatriarchPwdBinding bind(View view) {
        return (ActivityPatriarchPwdBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_patriarch_pwd);
    }
}
