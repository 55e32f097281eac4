/*
 * Data-binding wrapper for fragment_userinfo_dynamic that exposes one RecyclerView, found by id in
 * the constructor. Creation goes through inflate, which calls DataBindingUtil with this layout id,
 * or through bind for a view already inflated from it.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import com.dratavan.erban.R;

/** Binding of layout fragment_userinfo_dynamic. */
public class FragmentUserinfoDynamicBinding2 extends BaseDataBinding {
    public final RecyclerView rvDynamic;

    public FragmentUserinfoDynamicBinding2(DataBindingComponent component, View root) {
        super(component, root);
        // Null when the inflated layout has no rv_dynamic view.
        rvDynamic = root.findViewById(R.id.rv_dynamic);
        setRootTag(root);
    }

    public static FragmentUserinfoDynamicBinding2 inflate(LayoutInflater inflater) {
        // No parent, not attached.
        return inflate(inflater, null, false);
    }

    public static FragmentUserinfoDynamicBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_userinfo_dynamic, parent, attachToParent);
    }

    public static FragmentUserinfoDynamicBinding2 bind(View view) {
        return (FragmentUserinfoDynamicBinding2) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_userinfo_dynamic);
    }
}
