/*
 * Holds the views of layout fragment_decoration_common, whose root is itself the swipe-refresh
 * layout around a recycler view. Both inflate overloads end in bind, which casts the root and
 * looks the list up by id.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.dratavan.erban.R;

/** View binding of layout fragment_decoration_common. */
public final class DecorationCommonBinding implements ViewBinding {
    @NonNull
    private final SwipeRefreshLayout rootView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;

    private DecorationCommonBinding(SwipeRefreshLayout rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        // refreshLayout and rootView are the same object, so callers can reach the root under
        // either name.
        this.refreshLayout = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DecorationCommonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DecorationCommonBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates detached and adds the view afterwards, so attachToParent true needs a non-null
        // parent or addView fails.
        View root = inflater.inflate(R.layout.fragment_decoration_common, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static DecorationCommonBinding bind(@NonNull View rootView) {
        // The cast throws ClassCastException if the root is not a SwipeRefreshLayout; recyclerView
        // is null if the layout has no recycler_view id.
        return new DecorationCommonBinding((SwipeRefreshLayout) rootView, rootView.findViewById(R.id.recycler_view));
    }
}
