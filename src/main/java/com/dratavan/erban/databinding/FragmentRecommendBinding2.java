package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout fragment_recommend. */
public class FragmentRecommendBinding2 extends BaseDataBinding {
    public FragmentRecommendBinding2(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static FragmentRecommendBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentRecommendBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_recommend, parent, attachToParent);
    }

    public static FragmentRecommendBinding2 bind(View view) {
        return (FragmentRecommendBinding2) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_recommend);
    }
}
