package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout activity_skill_edit. */
public class ActivitySkillEditBinding extends BaseDataBinding {
    public ActivitySkillEditBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static ActivitySkillEditBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySkillEditBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_skill_edit, parent, attachToParent);
    }

    public static ActivitySkillEditBinding bind(View view) {
        return (ActivitySkillEditBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_skill_edit);
    }
}
