/*
 * Binds the VIP settings screen, whose root must be a LinearLayout, and its hide-go-room switch.
 * Both inflate variants inflate without attaching and add the root to the parent themselves if
 * asked. They then call bind, which casts the root and finds the switch before the private
 * constructor stores both.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.dratavan.erban.R;
import com.dratavan.erban.ui.widget.SwitchButton;

/** View binding of layout activity_vip_setting. */
public final class VipSettingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final SwitchButton switchHideGoRoom;

    private VipSettingBinding(LinearLayout rootView, SwitchButton switchHideGoRoom) {
        this.rootView = rootView;
        this.switchHideGoRoom = switchHideGoRoom;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VipSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VipSettingBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the new root rather than the parent, so bind receives
        // the LinearLayout; the parent still supplies the layout params.
        View root = inflater.inflate(R.layout.activity_vip_setting, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static VipSettingBinding bind(@NonNull View rootView) {
        // A root of another type throws ClassCastException; findViewById returns null for a
        // missing id, and that value is stored as is.
        return new VipSettingBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.switch_hide_go_room));
    }
}
