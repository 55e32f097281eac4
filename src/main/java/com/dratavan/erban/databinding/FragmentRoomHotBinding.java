/*
 * Inflates fragment_room_hot and keeps its root and its single RecyclerView, found once by id; the
 * private constructor leaves inflate as the only way to get an instance.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.erban.R;

/** View binding of layout fragment_room_hot. */
public class FragmentRoomHotBinding implements ViewBinding {
    private final View root;
    public final RecyclerView recyclerView;

    private FragmentRoomHotBinding(View root) {
        this.root = root;
        // Null if the layout holds no view with this id.
        recyclerView = root.findViewById(R.id.recycler_view);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FragmentRoomHotBinding inflate(LayoutInflater inflater) {
        return new FragmentRoomHotBinding(inflater.inflate(R.layout.fragment_room_hot, null, false));
    }
}
