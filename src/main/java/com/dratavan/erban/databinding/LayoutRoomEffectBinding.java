package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout layout_room_effect. */
public class LayoutRoomEffectBinding extends BaseDataBinding {
    public LayoutRoomEffectBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static LayoutRoomEffectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutRoomEffectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_room_effect, parent, attachToParent);
    }

    public static LayoutRoomEffectBinding bind(View view) {
        return (LayoutRoomEffectBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_room_effect);
    }
}
