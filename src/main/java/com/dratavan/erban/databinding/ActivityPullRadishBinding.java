/*
 * Binding for the pull radish layout with no fields or variables; it is made by inflating
 * activity_pull_radish or by binding a view already inflated from it.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout activity_pull_radish. */
public class ActivityPullRadishBinding extends BaseDataBinding {
    public ActivityPullRadishBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static ActivityPullRadishBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityPullRadishBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Hands inflation and creation of the binding to DataBindingUtil.inflate; when
        // attachToParent is true, the new root is added to a non-null parent.
        return DataBindingUtil.inflate(inflater, R.layout.activity_pull_radish, parent, attachToParent);
    }

    public static ActivityPullRadishBinding bind(View view) {
        return (ActivityPullRadishBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_pull_radish);
    }
}
