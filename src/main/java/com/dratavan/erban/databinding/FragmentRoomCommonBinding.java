/*
 * Plain view binding of fragment_room_common. It finds a SwipeRefreshLayout and a RecyclerView
 * under the root once, in a private constructor that is reachable only through inflate.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dratavan.erban.R;

/** View binding of layout fragment_room_common. */
public class FragmentRoomCommonBinding implements ViewBinding {
    private final View root;
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;

    private FragmentRoomCommonBinding(View root) {
        this.root = root;
        refreshLayout = root.findViewById(R.id.refresh_layout);
        recyclerView = root.findViewById(R.id.recycler_view);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FragmentRoomCommonBinding inflate(LayoutInflater inflater) {
        // Inflates with a null parent and no attachment, so the caller must add the root to a
        // container itself.
        return new FragmentRoomCommonBinding(inflater.inflate(R.layout.fragment_room_common, null, false));
    }
}
