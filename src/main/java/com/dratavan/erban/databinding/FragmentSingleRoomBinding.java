package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout fragment_single_room. */
public class FragmentSingleRoomBinding extends BaseDataBinding {
    public FragmentSingleRoomBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static FragmentSingleRoomBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentSingleRoomBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_single_room, parent, attachToParent);
    }

    public static FragmentSingleRoomBinding bind(View view) {
        return (FragmentSingleRoomBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_single_room);
    }
}
