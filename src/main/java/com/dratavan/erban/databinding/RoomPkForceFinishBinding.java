/*
 * Gives typed access to the views of dialog_room_pk_force_finish: a close icon and, for both the
 * red and blue sides, an avatar, a title and a value. inflate builds the tree and bind looks up
 * all seven children by id, storing each in a final public field.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.dratavan.erban.R;

/** View binding of layout dialog_room_pk_force_finish. */
public final class RoomPkForceFinishBinding implements ViewBinding {
    private final View root;
    public final ImageView ivClose;
    public final ImageView ivAvatarRed;
    public final TextView tvTitleRed;
    public final TextView tvValueRed;
    public final ImageView ivAvatarBlue;
    public final TextView tvTitleBlue;
    public final TextView tvValueBlue;

    private RoomPkForceFinishBinding(View root) {
        this.root = root;
        ivClose = root.findViewById(R.id.iv_close);
        ivAvatarRed = root.findViewById(R.id.iv_avatar_red);
        tvTitleRed = root.findViewById(R.id.tv_title_red);
        tvValueRed = root.findViewById(R.id.tv_value_red);
        ivAvatarBlue = root.findViewById(R.id.iv_avatar_blue);
        tvTitleBlue = root.findViewById(R.id.tv_title_blue);
        tvValueBlue = root.findViewById(R.id.tv_value_blue);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static RoomPkForceFinishBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root stays detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    public static RoomPkForceFinishBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.dialog_room_pk_force_finish, parent, attachToParent));
    }

    public static RoomPkForceFinishBinding bind(View root) {
        // Any view holding these ids can be wrapped, including one inflated by other code.
        return new RoomPkForceFinishBinding(root);
    }
}
