/*
 * Wraps the room search layout activity_room_pk_search: a close icon, a search input with its
 * trigger text, a results list and a confirm button. Both inflate overloads inflate and then call
 * bind, which resolves every field by id in the private constructor.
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

/** View binding of layout activity_room_pk_search. */
public final class RoomPKSearchBinding implements ViewBinding {
    private final View root;
    public final ImageView ivClose;
    public final EditText editSearch;
    public final TextView tvSearch;
    public final RecyclerView recyclerView;
    public final TextView tvOk;

    private RoomPKSearchBinding(View root) {
        this.root = root;
        ivClose = root.findViewById(R.id.iv_close);
        editSearch = root.findViewById(R.id.edit_search);
        tvSearch = root.findViewById(R.id.tv_search);
        recyclerView = root.findViewById(R.id.recycler_view);
        tvOk = root.findViewById(R.id.tv_ok);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static RoomPKSearchBinding inflate(LayoutInflater inflater) {
        // Passing no parent leaves the root detached and its layout attributes without
        // LayoutParams.
        return inflate(inflater, null, false);
    }

    public static RoomPKSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.activity_room_pk_search, parent, attachToParent));
    }

    /**
     * The id lookups run once here, so later access to the fields costs no search.
     */
    public static RoomPKSearchBinding bind(View root) {
        return new RoomPKSearchBinding(root);
    }
}
