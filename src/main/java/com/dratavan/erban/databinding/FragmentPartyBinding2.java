package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout fragment_party. */
public class FragmentPartyBinding2 extends BaseDataBinding {
    public FragmentPartyBinding2(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static FragmentPartyBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentPartyBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_party, parent, attachToParent);
    }

    public static FragmentPartyBinding2 bind(View view) {
        return (FragmentPartyBinding2) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_party);
    }
}
