/*
 * Data-binding class for layout activity_cp_home whose single view field, cpView, is looked up
 * once in the constructor. Inflate routes through DataBindingUtil, and bind reuses an inflated
 * view, with both typed as ActivityCpHomeBinding2.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.dratavan.erban.relation.cp.widget.RelationCpCardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout activity_cp_home. */
public class ActivityCpHomeBinding2 extends BaseDataBinding {
    public final RelationCpCardView cpView;
    public ActivityCpHomeBinding2(DataBindingComponent component, View root) {
        super(component, root);
        // findViewById searches root and its descendants and yields null if no view has id
        // cp_view. Because the field is final, it is fixed from here on.
        cpView = root.findViewById(R.id.cp_view);
        // Runs after the lookup, as the last step of construction.
        setRootTag(root);
    }

    public static ActivityCpHomeBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityCpHomeBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_cp_home, parent, attachToParent);
    }

    public static ActivityCpHomeBinding2 bind(View view) {
        return (ActivityCpHomeBinding2) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_cp_home);
    }
}
