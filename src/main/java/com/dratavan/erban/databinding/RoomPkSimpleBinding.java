/*
 * Binds the simple PK dialog layout's close icon and rule text so callers can reach them without
 * lookups. Both inflate variants create the view and hand it to bind, which wraps it; the two
 * views are found once, in the constructor.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.dratavan.erban.R;

/** View binding of layout dialog_room_pk_simple. */
public final class RoomPkSimpleBinding implements ViewBinding {
    private final View root;
    public final ImageView ivClose;
    public final TextView tvRule;

    /**
     * Both fields stay null if the root holds no view with the matching id.
     */
    private RoomPkSimpleBinding(View root) {
        this.root = root;
        ivClose = root.findViewById(R.id.iv_close);
        tvRule = root.findViewById(R.id.tv_rule);
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * The returned root has no parent, so the caller decides where it goes.
     */
    public static RoomPkSimpleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RoomPkSimpleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.dialog_room_pk_simple, parent, attachToParent));
    }

    public static RoomPkSimpleBinding bind(View root) {
        return new RoomPkSimpleBinding(root);
    }
}
