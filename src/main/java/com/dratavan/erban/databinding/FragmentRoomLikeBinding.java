/*
 * Inflates fragment_room_like and resolves nine child views by id in the constructor, among them
 * two lists, an app bar, a refresh layout, a coordinator layout and an empty-state view, so
 * callers drive them through final fields. The root comes back from getRoot(), and inflate is the
 * only entry point because the constructor is private.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dratavan.erban.R;
import com.google.android.material.appbar.AppBarLayout;

/** View binding of layout fragment_room_like. */
public class FragmentRoomLikeBinding implements ViewBinding {
    private final View root;
    public final AppBarLayout appBarLayout;
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView rvLike;
    public final TextView tvMore;
    public final TextView tvLike;
    public final RecyclerView rvCollect;
    /**
     * Typed only as View, so callers can use View methods such as setVisibility on it without a
     * cast.
     */
    public final View clEmpty;
    public final CoordinatorLayout coordinatorLayout;
    public final TextView tvGoParty;

    private FragmentRoomLikeBinding(View root) {
        this.root = root;
        appBarLayout = root.findViewById(R.id.app_bar_layout);
        refreshLayout = root.findViewById(R.id.refresh_layout);
        rvLike = root.findViewById(R.id.rv_like);
        tvMore = root.findViewById(R.id.tv_more);
        tvLike = root.findViewById(R.id.tv_like);
        rvCollect = root.findViewById(R.id.rv_collect);
        clEmpty = root.findViewById(R.id.cl_empty);
        coordinatorLayout = root.findViewById(R.id.coordinator_layout);
        tvGoParty = root.findViewById(R.id.tv_go_party);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FragmentRoomLikeBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent, so the caller attaches the root.
        return new FragmentRoomLikeBinding(inflater.inflate(R.layout.fragment_room_like, null, false));
    }
}
