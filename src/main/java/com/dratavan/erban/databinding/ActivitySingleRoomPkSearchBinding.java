/*
 * View binding for activity_single_room_pk_search: both inflate overloads funnel into bind, which
 * hands the root to the private constructor where the close button, search field, search button
 * and list are found once.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.dratavan.erban.R;

/** View binding of layout activity_single_room_pk_search. */
public final class ActivitySingleRoomPkSearchBinding implements ViewBinding {
    private final View root;
    public final ImageView btnClose;
    public final EditText editSearch;
    public final TextView btnSearch;
    public final RecyclerView recyclerView;

    /**
     * Private, so instances come only from bind or inflate.
     */
    private ActivitySingleRoomPkSearchBinding(View root) {
        this.root = root;
        btnClose = root.findViewById(R.id.btn_close);
        editSearch = root.findViewById(R.id.edit_search);
        btnSearch = root.findViewById(R.id.btn_search);
        recyclerView = root.findViewById(R.id.recycler_view);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ActivitySingleRoomPkSearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySingleRoomPkSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Uses plain LayoutInflater, not DataBindingUtil, because this class implements
        // ViewBinding rather than extending a data binding.
        return bind(inflater.inflate(R.layout.activity_single_room_pk_search, parent, attachToParent));
    }

    public static ActivitySingleRoomPkSearchBinding bind(View root) {
        // Any view can be passed; ids absent from it leave the matching fields null.
        return new ActivitySingleRoomPkSearchBinding(root);
    }
}
