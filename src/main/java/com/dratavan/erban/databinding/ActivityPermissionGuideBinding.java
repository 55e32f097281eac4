/*
 * Binds the permission guide layout and exposes a single click variable. Setting it, either
 * directly or through setVariable, attaches one listener to ten text rows looked up from the root.
 * That listener therefore receives every row's clicks and has to tell them apart by view id.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.BR;
import com.dratavan.erban.R;

/** Binding of layout activity_permission_guide. */
public class ActivityPermissionGuideBinding extends BaseDataBinding {
    /**
     * This field is only held for getClick; each row stores the listener itself once it is
     * attached.
     */
    private View.OnClickListener mClick;

    public ActivityPermissionGuideBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static ActivityPermissionGuideBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityPermissionGuideBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_permission_guide, parent, attachToParent);
    }

    public static ActivityPermissionGuideBinding bind(View view) {
        return (ActivityPermissionGuideBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_permission_guide);
    }

    /** The listener of every row. */
    public void setClick(View.OnClickListener click) {
        // Rows are found on each call with getRoot().findViewById rather than through cached
        // fields, so the layout must contain all ten ids. If one is missing, findViewById returns
        // null and the call throws NullPointerException. Passing null clears every row's listener.
        mClick = click;
        getRoot().findViewById(R.id.tv_system_permission).setOnClickListener(click);
        getRoot().findViewById(R.id.tv_privacy_guide).setOnClickListener(click);
        getRoot().findViewById(R.id.tv_sdk_permission).setOnClickListener(click);
        getRoot().findViewById(R.id.tv_device_permission).setOnClickListener(click);
        getRoot().findViewById(R.id.tv_personal_permission).setOnClickListener(click);
        getRoot().findViewById(R.id.tv_charge_agreement).setOnClickListener(click);
        getRoot().findViewById(R.id.tv_registration_agreement).setOnClickListener(click);
        getRoot().findViewById(R.id.tv_live_service_agreement).setOnClickListener(click);
        getRoot().findViewById(R.id.tv_community_specification).setOnClickListener(click);
        getRoot().findViewById(R.id.tv_cancellation_agreement).setOnClickListener(click);
    }

    public View.OnClickListener getClick() {
        return mClick;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the click id is recognised; any other id returns false and leaves the listener
        // unchanged.
        if (BR.click == variableId) {
            setClick((View.OnClickListener) variable);
        } else {
            return false;
        }
        return true;
    }
}
