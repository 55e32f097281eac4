/*
 * Supplies the data binding for activity_setting by inflating through DataBindingUtil or by
 * binding a view already inflated; it declares no view fields or variables.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout activity_setting. */
public class ActivitySettingBinding extends BaseDataBinding {
    public ActivitySettingBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static ActivitySettingBinding inflate(LayoutInflater inflater) {
        // With a null parent and no attach, the root comes back free-standing for the caller to
        // add.
        return inflate(inflater, null, false);
    }

    public static ActivitySettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_setting, parent, attachToParent);
    }

    public static ActivitySettingBinding bind(View view) {
        // Casts the inherited bind result for activity_setting to this class.
        return (ActivitySettingBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_setting);
    }
}
