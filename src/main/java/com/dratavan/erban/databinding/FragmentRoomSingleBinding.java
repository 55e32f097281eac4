/*
 * Inflates fragment_room_single and keeps its root, a SwipeRefreshLayout and a RecyclerView, each
 * looked up once by id in the private constructor, so inflate is the only way to get an instance.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.dratavan.erban.R;

/** View binding of layout fragment_room_single (the home tab's single-anchor list). */
public class FragmentRoomSingleBinding implements ViewBinding {
    private final View root;
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;

    private FragmentRoomSingleBinding(View root) {
        this.root = root;
        refreshLayout = root.findViewById(R.id.refresh_layout);
        recyclerView = root.findViewById(R.id.recycler_view);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FragmentRoomSingleBinding inflate(LayoutInflater inflater) {
        // The tree is created detached; the caller adds getRoot() to its container.
        return new FragmentRoomSingleBinding(inflater.inflate(R.layout.fragment_room_single, null, false));
    }
}
