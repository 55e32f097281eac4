package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout fragment_home. */
public class FragmentHomeBinding2 extends BaseDataBinding {
    public FragmentHomeBinding2(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static FragmentHomeBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentHomeBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_home, parent, attachToParent);
    }

    public static FragmentHomeBinding2 bind(View view) {
        return (FragmentHomeBinding2) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_home);
    }
}
