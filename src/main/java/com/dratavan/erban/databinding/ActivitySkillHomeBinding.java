/*
 * Data binding for activity_skill_home that looks up the list and its pull-to-refresh container
 * once in the constructor and keeps them as final fields.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout activity_skill_home. */
public class ActivitySkillHomeBinding extends BaseDataBinding {
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;

    public ActivitySkillHomeBinding(DataBindingComponent component, View root) {
        super(component, root);
        // Lookups search the whole tree from root; a missing id leaves the field null.
        recyclerView = root.findViewById(R.id.recycler_view);
        refreshLayout = root.findViewById(R.id.refresh_layout);
        setRootTag(root);
    }

    public static ActivitySkillHomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySkillHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation goes through DataBindingUtil, so the returned object is the binding registered
        // for this layout id.
        return DataBindingUtil.inflate(inflater, R.layout.activity_skill_home, parent, attachToParent);
    }

    public static ActivitySkillHomeBinding bind(View view) {
        return (ActivitySkillHomeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_skill_home);
    }
}
