/*
 * Wraps an inflated activity_room_set view and finds its list and confirm views once, exposing
 * them as final fields.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.dratavan.erban.R;

/** View binding of layout activity_room_set. */
public class ActivityRoomSetBinding implements ViewBinding {
    private final View root;
    public final RecyclerView recyclerView;
    public final TextView tvConfirm;

    private ActivityRoomSetBinding(View root) {
        this.root = root;
        recyclerView = root.findViewById(R.id.recycler_view);
        tvConfirm = root.findViewById(R.id.tv_confirm);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ActivityRoomSetBinding inflate(LayoutInflater inflater) {
        // With no parent and no attach, the returned root is detached, so the caller must place
        // it; layout attributes on the XML root get no parent to resolve against.
        return new ActivityRoomSetBinding(inflater.inflate(R.layout.activity_room_set, null, false));
    }
}
