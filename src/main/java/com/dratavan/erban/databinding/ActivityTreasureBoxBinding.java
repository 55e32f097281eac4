/*
 * Data binding for activity_treasure_box with no fields or variables, built either by inflating
 * via DataBindingUtil or from an existing view.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout activity_treasure_box. */
public class ActivityTreasureBoxBinding extends BaseDataBinding {
    public ActivityTreasureBoxBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static ActivityTreasureBoxBinding inflate(LayoutInflater inflater) {
        // Returns the root unattached.
        return inflate(inflater, null, false);
    }

    public static ActivityTreasureBoxBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil chooses the binding class from the layout id, and the generic return is
        // inferred as this type.
        return DataBindingUtil.inflate(inflater, R.layout.activity_treasure_box, parent, attachToParent);
    }

    public static ActivityTreasureBoxBinding bind(View view) {
        return (ActivityTreasureBoxBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_treasure_box);
    }
}
