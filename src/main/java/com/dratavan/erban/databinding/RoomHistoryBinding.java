/*
 * Gives the room history screen its swipe-to-refresh container and its list, looked up once from
 * activity_room_history_list. The only way in is inflate, which builds a detached root for the
 * caller to attach.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.dratavan.erban.R;

/** View binding of layout activity_room_history_list. */
public class RoomHistoryBinding implements ViewBinding {
    private final View root;
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;

    private RoomHistoryBinding(View root) {
        this.root = root;
        refreshLayout = root.findViewById(R.id.refresh_layout);
        // Both views are found by id beneath the root, so a missing id in the layout leaves the
        // field null.
        recyclerView = root.findViewById(R.id.recycler_view);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static RoomHistoryBinding inflate(LayoutInflater inflater) {
        return new RoomHistoryBinding(inflater.inflate(R.layout.activity_room_history_list, null, false));
    }
}
