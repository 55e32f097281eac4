/*
 * Binds the fragment_my_car layout without exposing any views or variables. Instances come from
 * DataBindingUtil.inflate or from bind on an existing view.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout fragment_my_car. */
public class FragmentMyCarBinding extends BaseDataBinding {
    public FragmentMyCarBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static FragmentMyCarBinding inflate(LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, leaving the root free of container
        // layout params.
        return inflate(inflater, null, false);
    }

    public static FragmentMyCarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_my_car, parent, attachToParent);
    }

    public static FragmentMyCarBinding bind(View view) {
        return (FragmentMyCarBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_my_car);
    }
}
