/*
 * Binds the fragment_room_charm_list layout. It has no view fields or variables, only the inflate
 * and bind entry points over the base binding.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout fragment_room_charm_list. */
public class FragmentRoomCharmListBinding extends BaseDataBinding {
    public FragmentRoomCharmListBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static FragmentRoomCharmListBinding inflate(LayoutInflater inflater) {
        // Without a parent, the root's own layout_width and layout_height attributes are not
        // turned into layout params, so the container that adds the root sets them.
        return inflate(inflater, null, false);
    }

    public static FragmentRoomCharmListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_room_charm_list, parent, attachToParent);
    }

    public static FragmentRoomCharmListBinding bind(View view) {
        return (FragmentRoomCharmListBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_room_charm_list);
    }
}
