/*
 * Data-binding wrapper for fragment_room_rank_list with no exposed child views or variables; it
 * only provides the inflate and bind entry points and passes the root to BaseDataBinding. Both
 * inflate overloads end in DataBindingUtil.inflate, whose result is returned as this type.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout fragment_room_rank_list. */
public class FragmentRoomRankListBinding extends BaseDataBinding {
    public FragmentRoomRankListBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static FragmentRoomRankListBinding inflate(LayoutInflater inflater) {
        // Shorthand for a detached tree, with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    public static FragmentRoomRankListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_room_rank_list, parent, attachToParent);
    }

    public static FragmentRoomRankListBinding bind(View view) {
        return (FragmentRoomRankListBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_room_rank_list);
    }
}
