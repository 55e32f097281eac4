/*
 * Data-binding class for layout activity_cp_room_invite that exposes no view fields. Instances
 * come from DataBindingUtil through inflate, or from bind on an existing view.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout activity_cp_room_invite. */
public class ActivityCpRoomInviteBinding extends BaseDataBinding {
    public ActivityCpRoomInviteBinding(DataBindingComponent component, View root) {
        super(component, root);
        // Inherited from BaseDataBinding and called only after super has received the root.
        setRootTag(root);
    }

    public static ActivityCpRoomInviteBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityCpRoomInviteBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil inflates activity_cp_room_invite and returns its generated binding.
        return DataBindingUtil.inflate(inflater, R.layout.activity_cp_room_invite, parent, attachToParent);
    }

    public static ActivityCpRoomInviteBinding bind(View view) {
        return (ActivityCpRoomInviteBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_cp_room_invite);
    }
}
