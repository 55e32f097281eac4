package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout fragment_userinfo_info. */
public class FragmentUserinfoInfoBinding extends BaseDataBinding {
    public FragmentUserinfoInfoBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static FragmentUserinfoInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentUserinfoInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_userinfo_info, parent, attachToParent);
    }

    public static FragmentUserinfoInfoBinding bind(View view) {
        return (FragmentUserinfoInfoBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_userinfo_info);
    }
}
