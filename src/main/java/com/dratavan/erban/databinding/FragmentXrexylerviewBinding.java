/*
 * Data-binding wrapper for fragment_xrexylerview with no exposed views or variables; the
 * constructor passes the component and root to BaseDataBinding and then calls setRootTag. New
 * trees come from inflate through DataBindingUtil, and existing views are wrapped by bind.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout fragment_xrexylerview. */
public class FragmentXrexylerviewBinding extends BaseDataBinding {
    public FragmentXrexylerviewBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static FragmentXrexylerviewBinding inflate(LayoutInflater inflater) {
        // Detached form of the overload below.
        return inflate(inflater, null, false);
    }

    public static FragmentXrexylerviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_xrexylerview, parent, attachToParent);
    }

    public static FragmentXrexylerviewBinding bind(View view) {
        return (FragmentXrexylerviewBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_xrexylerview);
    }
}
