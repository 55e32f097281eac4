/*
 * Typed binding for the activity_recyclerview_bind layout; it resolves no child views and declares
 * no variables, so it only inflates that layout or wraps an existing view of it.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout activity_recyclerview_bind. */
public class ActivityRecyclerviewBindBinding extends BaseDataBinding {
    public ActivityRecyclerviewBindBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static ActivityRecyclerviewBindBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityRecyclerviewBindBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_recyclerview_bind, parent, attachToParent);
    }

    public static ActivityRecyclerviewBindBinding bind(View view) {
        // Uses DataBindingUtil's default component and casts the inherited bind result to this
        // type, which holds only for views of activity_recyclerview_bind.
        return (ActivityRecyclerviewBindBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_recyclerview_bind);
    }
}
