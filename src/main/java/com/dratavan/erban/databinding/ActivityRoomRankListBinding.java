/*
 * Binding for the room rank list layout; it exposes no child views or variables and is made either
 * through the inflate overloads or through bind on an existing view.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout activity_room_rank_list. */
public class ActivityRoomRankListBinding extends BaseDataBinding {
    public ActivityRoomRankListBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static ActivityRoomRankListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityRoomRankListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates activity_room_rank_list through DataBindingUtil, which builds the binding;
        // attachToParent true adds the root to parent, and false leaves it detached.
        return DataBindingUtil.inflate(inflater, R.layout.activity_room_rank_list, parent, attachToParent);
    }

    public static ActivityRoomRankListBinding bind(View view) {
        return (ActivityRoomRankListBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_room_rank_list);
    }
}
