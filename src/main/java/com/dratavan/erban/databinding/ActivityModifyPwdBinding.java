/*
 * Binding for the modify password layout that holds no view references; instances come from the
 * inflate overloads or from bind on a view that is already inflated.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout activity_modify_pwd. */
public class ActivityModifyPwdBinding extends BaseDataBinding {
    public ActivityModifyPwdBinding(DataBindingComponent component, View root) {
        // The constructor does nothing beyond the base setup and setRootTag(root), because this
        // layout exposes no fields or variables.
        super(component, root);
        setRootTag(root);
    }

    public static ActivityModifyPwdBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityModifyPwdBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_modify_pwd, parent, attachToParent);
    }

    public static ActivityModifyPwdBinding bind(View view) {
        return (ActivityModifyPwdBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_modify_pwd);
    }
}
