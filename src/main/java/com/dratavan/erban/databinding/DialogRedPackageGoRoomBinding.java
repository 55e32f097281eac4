/*
 * Creates or binds the dialog_red_package_go_room layout and exposes its container, avatar, close
 * and go-room views and its content, nickname and room-name text, all looked up once in the
 * constructor. It sets no values itself, so the caller fills in the text and the image.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout dialog_red_package_go_room. */
public class DialogRedPackageGoRoomBinding extends BaseDataBinding {
    public final View clRed;
    public final ImageView ivAvatar;
    public final View ivClose;
    public final View ivGoRoom;
    public final TextView tvContent;
    public final TextView tvNickname;
    public final TextView tvRoomName;

    public DialogRedPackageGoRoomBinding(DataBindingComponent component, View root) {
        super(component, root);
        // An id that is absent from the layout leaves its field null. The image and text fields
        // also assume the views found are of those types; otherwise the assignment throws
        // ClassCastException.
        clRed = root.findViewById(R.id.cl_red);
        ivAvatar = root.findViewById(R.id.iv_avatar);
        ivClose = root.findViewById(R.id.iv_close);
        ivGoRoom = root.findViewById(R.id.iv_go_room);
        tvContent = root.findViewById(R.id.tv_content);
        tvNickname = root.findViewById(R.id.tv_nickname);
        tvRoomName = root.findViewById(R.id.tv_room_name);
        setRootTag(root);
    }

    public static DialogRedPackageGoRoomBinding inflate(LayoutInflater inflater) {
        // With no parent, the root comes back unattached and without its XML layout parameters.
        return inflate(inflater, null, false);
    }

    public static DialogRedPackageGoRoomBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_red_package_go_room, parent, attachToParent);
    }

    public static DialogRedPackageGoRoomBinding bind(View view) {
        return (DialogRedPackageGoRoomBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_red_package_go_room);
    }
}
