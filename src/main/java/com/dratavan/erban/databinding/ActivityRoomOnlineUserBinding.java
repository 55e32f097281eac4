/*
 * Typed binding for the room online user layout with no fields or variables, created by inflating
 * activity_room_online_user or by binding a view already inflated from it.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout activity_room_online_user. */
public class ActivityRoomOnlineUserBinding extends BaseDataBinding {
    public ActivityRoomOnlineUserBinding(DataBindingComponent component, View root) {
        // Nothing is looked up here: the constructor runs the base setup and then
        // setRootTag(root), because the layout exposes no child views.
        super(component, root);
        setRootTag(root);
    }

    public static ActivityRoomOnlineUserBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityRoomOnlineUserBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_room_online_user, parent, attachToParent);
    }

    public static ActivityRoomOnlineUserBinding bind(View view) {
        return (ActivityRoomOnlineUserBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_room_online_user);
    }
}
