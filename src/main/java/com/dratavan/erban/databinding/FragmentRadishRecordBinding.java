/*
 * Binds the fragment_radish_record layout. It exposes no views or variables and only adds typed
 * factory methods over the base binding.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout fragment_radish_record. */
public class FragmentRadishRecordBinding extends BaseDataBinding {
    public FragmentRadishRecordBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static FragmentRadishRecordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentRadishRecordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil returns the binding registered for the fragment_radish_record id, and
        // the generic return type assigns it as this class.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_radish_record, parent, attachToParent);
    }

    public static FragmentRadishRecordBinding bind(View view) {
        return (FragmentRadishRecordBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_radish_record);
    }
}
