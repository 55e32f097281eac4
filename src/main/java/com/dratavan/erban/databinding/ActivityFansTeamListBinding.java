/*
 * View-binding class for layout activity_fans_team_list holding a SwipeRefreshLayout and a
 * RecyclerView. Inflate builds the tree and passes its root to bind, which finds both views by id
 * and hands them to the private constructor. getRoot returns the root LinearLayout.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.dratavan.erban.R;

/** View binding of layout activity_fans_team_list. */
public final class ActivityFansTeamListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final RecyclerView recyclerView;

    private ActivityFansTeamListBinding(LinearLayout rootView, SwipeRefreshLayout swipeRefresh, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.swipeRefresh = swipeRefresh;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFansTeamListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFansTeamListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating unattached returns the layout root itself rather than parent, so bind always
        // receives the LinearLayout.
        View root = inflater.inflate(R.layout.activity_fans_team_list, parent, false);
        // A true attachToParent with a null parent throws NullPointerException, so passing true
        // needs a parent.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivityFansTeamListBinding bind(@NonNull View rootView) {
        // rootView must be a LinearLayout or the cast throws. The two lookups must stay in
        // constructor parameter order, swipe_refresh before recycler_view.
        return new ActivityFansTeamListBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.swipe_refresh),
                rootView.findViewById(R.id.recycler_view));
    }
}
