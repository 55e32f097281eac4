/*
 * Data-binding class for layout activity_cp_invite_record holding a RecyclerView and a
 * SwipeRefreshLayout. Both are found by id in the constructor before setRootTag runs. Inflate
 * passes the layout id to DataBindingUtil, and bind attaches to a view inflated elsewhere.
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

/** Binding of layout activity_cp_invite_record. */
public class ActivityCpInviteRecordBinding2 extends BaseDataBinding {
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;
    public ActivityCpInviteRecordBinding2(DataBindingComponent component, View root) {
        super(component, root);
        // Both lookups search the whole tree under root, and a missing id leaves that field null.
        recyclerView = root.findViewById(R.id.recycler_view);
        swipeRefresh = root.findViewById(R.id.swipe_refresh);
        setRootTag(root);
    }

    public static ActivityCpInviteRecordBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityCpInviteRecordBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, the root is added to parent, and the binding is still what
        // is returned.
        return DataBindingUtil.inflate(inflater, R.layout.activity_cp_invite_record, parent, attachToParent);
    }

    public static ActivityCpInviteRecordBinding2 bind(View view) {
        // The cast expects the inherited bind to produce this class for activity_cp_invite_record.
        return (ActivityCpInviteRecordBinding2) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_cp_invite_record);
    }
}
