/*
 * Binds the fragment_cp_task layout and exposes its single RecyclerView. Instances come from
 * DataBindingUtil.inflate or from bind on an existing root.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout fragment_cp_task. */
public class FragmentCpTaskBinding2 extends BaseDataBinding {
    public final RecyclerView recyclerView;
    public FragmentCpTaskBinding2(DataBindingComponent component, View root) {
        super(component, root);
        // findViewById returns null if the layout has no recycler_view id, and the final field
        // then keeps that null.
        recyclerView = root.findViewById(R.id.recycler_view);
        setRootTag(root);
    }

    /**
     * Delegates with no parent and no attachment, so adding the root to a container is left to the
     * caller.
     */
    public static FragmentCpTaskBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentCpTaskBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_cp_task, parent, attachToParent);
    }

    public static FragmentCpTaskBinding2 bind(View view) {
        return (FragmentCpTaskBinding2) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_cp_task);
    }
}
