package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout activity_cp_task. */
public class ActivityCpTaskBinding extends BaseDataBinding {
    public ActivityCpTaskBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static ActivityCpTaskBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityCpTaskBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_cp_task, parent, attachToParent);
    }

    public static ActivityCpTaskBinding bind(View view) {
        return (ActivityCpTaskBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_cp_task);
    }
}
