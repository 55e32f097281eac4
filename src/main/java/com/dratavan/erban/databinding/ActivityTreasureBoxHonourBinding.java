/*
 * Builds the data binding for activity_treasure_box_honour by inflating through DataBindingUtil or
 * by binding a view already inflated; it caches no child views.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout activity_treasure_box_honour. */
public class ActivityTreasureBoxHonourBinding extends BaseDataBinding {
    public ActivityTreasureBoxHonourBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static ActivityTreasureBoxHonourBinding inflate(LayoutInflater inflater) {
        // A null parent means the root is returned alone and the XML root's layout attributes are
        // not resolved against a parent.
        return inflate(inflater, null, false);
    }

    public static ActivityTreasureBoxHonourBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_treasure_box_honour, parent, attachToParent);
    }

    public static ActivityTreasureBoxHonourBinding bind(View view) {
        // Casts the inherited bind result to this class.
        return (ActivityTreasureBoxHonourBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_treasure_box_honour);
    }
}
