/*
 * Binds the create-PK screen: the rule text, the add and delete icons, a PK room row (avatar,
 * title, id), a radio group with three preset time buttons, a custom time field, a description
 * field and the confirm button. Every factory path reaches the private constructor, which looks up
 * all fourteen views once. The radio buttons are held apart from rgTime, so callers can check or
 * read each one directly.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.dratavan.erban.R;

/** View binding of layout activity_single_room_pk_create. */
public final class SingleRoomPkCreateBinding implements ViewBinding {
    private final View root;
    public final TextView tvRule;
    public final ImageView ivAddPkRoom;
    public final LinearLayout llPkRoom;
    public final ImageView ivRoomAvatar;
    public final TextView tvRoomTitle;
    public final TextView tvRoomId;
    public final ImageView ivDeletePkRoom;
    public final RadioGroup rgTime;
    /**
     * Each preset button is looked up from the root, not from rgTime, so it is found wherever it
     * sits in the layout.
     */
    public final RadioButton rbTime10;
    public final RadioButton rbTime20;
    public final RadioButton rbTime30;
    public final EditText editTime;
    public final EditText editDesc;
    public final TextView tvOk;

    /**
     * Ids missing from the layout leave their fields null; no check is made.
     */
    private SingleRoomPkCreateBinding(View root) {
        this.root = root;
        tvRule = root.findViewById(R.id.tv_rule);
        ivAddPkRoom = root.findViewById(R.id.iv_add_pk_room);
        llPkRoom = root.findViewById(R.id.ll_pk_room);
        ivRoomAvatar = root.findViewById(R.id.iv_room_avatar);
        tvRoomTitle = root.findViewById(R.id.tv_room_title);
        tvRoomId = root.findViewById(R.id.tv_room_id);
        ivDeletePkRoom = root.findViewById(R.id.iv_delete_pk_room);
        rgTime = root.findViewById(R.id.rg_time);
        rbTime10 = root.findViewById(R.id.rb_time_10);
        rbTime20 = root.findViewById(R.id.rb_time_20);
        rbTime30 = root.findViewById(R.id.rb_time_30);
        editTime = root.findViewById(R.id.edit_time);
        editDesc = root.findViewById(R.id.edit_desc);
        tvOk = root.findViewById(R.id.tv_ok);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static SingleRoomPkCreateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, inflate returns the parent, so the lookups and getRoot() then use
     * the parent instead of the new layout.
     */
    public static SingleRoomPkCreateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.activity_single_room_pk_create, parent, attachToParent));
    }

    public static SingleRoomPkCreateBinding bind(View root) {
        return new SingleRoomPkCreateBinding(root);
    }
}
