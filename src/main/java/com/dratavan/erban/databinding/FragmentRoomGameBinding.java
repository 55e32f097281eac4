/*
 * Inflates the fragment_room_game layout and keeps its root together with a refresh layout, a list
 * and a retry text view, each found once by id so callers reach them through final fields.
 * Instances come only from inflate, because the constructor is private.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dratavan.erban.R;

/** View binding of layout fragment_room_game. */
public class FragmentRoomGameBinding implements ViewBinding {
    private final View root;
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final TextView retryView;

    private FragmentRoomGameBinding(View root) {
        this.root = root;
        refreshLayout = root.findViewById(R.id.refresh_layout);
        recyclerView = root.findViewById(R.id.recycler_view);
        retryView = root.findViewById(R.id.retry_view);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FragmentRoomGameBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToParent false leaves the new tree detached, and the root's
        // layout_ attributes are not resolved against a parent, so the caller must add getRoot()
        // to a container.
        return new FragmentRoomGameBinding(inflater.inflate(R.layout.fragment_room_game, null, false));
    }
}
