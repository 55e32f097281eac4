/*
 * Produces the data binding for activity_room_setting, either by inflating the layout through
 * DataBindingUtil or by binding a view that already exists; it exposes no view fields of its own.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout activity_room_setting. */
public class ActivityRoomSettingBinding extends BaseDataBinding {
    public ActivityRoomSettingBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static ActivityRoomSettingBinding inflate(LayoutInflater inflater) {
        // Inflates detached, and the caller attaches the root.
        return inflate(inflater, null, false);
    }

    public static ActivityRoomSettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_room_setting, parent, attachToParent);
    }

    public static ActivityRoomSettingBinding bind(View view) {
        // The result of the inherited bind is cast, so it must be this class for this layout id.
        return (ActivityRoomSettingBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_room_setting);
    }
}
