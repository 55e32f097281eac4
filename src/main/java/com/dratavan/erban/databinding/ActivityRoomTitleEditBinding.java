/*
 * Builds the data binding for activity_room_title_edit from a fresh inflation or from an existing
 * view, adding no fields beyond what the base binding holds.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout activity_room_title_edit. */
public class ActivityRoomTitleEditBinding extends BaseDataBinding {
    public ActivityRoomTitleEditBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static ActivityRoomTitleEditBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityRoomTitleEditBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil picks which binding class to return from the layout id, and the generic
        // return type is inferred as this class.
        return DataBindingUtil.inflate(inflater, R.layout.activity_room_title_edit, parent, attachToParent);
    }

    public static ActivityRoomTitleEditBinding bind(View view) {
        return (ActivityRoomTitleEditBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_room_title_edit);
    }
}
