/*
 * Typed binding for the patriarch mode layout; it holds no view fields or variables and only
 * offers ways to inflate the layout or wrap an existing view of it.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout activity_patriarch_mode. */
public class ActivityPatriarchModeBinding extends BaseDataBinding {
    public ActivityPatriarchModeBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static ActivityPatriarchModeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityPatriarchModeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_patriarch_mode, parent, attachToParent);
    }

    public static ActivityPatriarchModeBinding bind(View view) {
        // Binds with the default component instead of inflating, so the given view must already be
        // the root of activity_patriarch_mode for the cast to hold.
        return (ActivityPatriarchModeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_patriarch_mode);
    }
}
