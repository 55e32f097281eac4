/*
 * Binds the visitor list screen, a SwipeRefreshLayout and a RecyclerView found once when the
 * single inflate wraps a detached, freshly inflated layout. There is no bind or parent-attaching
 * variant.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.dratavan.erban.R;

/** View binding of layout activity_visitor_list. */
public class VisitorListBinding implements ViewBinding {
    private final View root;
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;

    private VisitorListBinding(View root) {
        this.root = root;
        refreshLayout = root.findViewById(R.id.refresh_layout);
        recyclerView = root.findViewById(R.id.recycler_view);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static VisitorListBinding inflate(LayoutInflater inflater) {
        // The caller attaches getRoot(); with no parent, the XML layout attributes of the root are
        // not turned into layout params.
        return new VisitorListBinding(inflater.inflate(R.layout.activity_visitor_list, null, false));
    }
}
