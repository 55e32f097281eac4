/*
 * Resolves the close button, enter button, room title and avatar of dialog_recommend_room once and
 * keeps them in public fields. The private constructor is reached only through inflate, which
 * always inflates without a parent.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dratavan.erban.R;

/** View binding of layout dialog_recommend_room. */
public class RecommendRoomBinding implements ViewBinding {
    private final View root;
    public final ImageView btnClose;
    public final TextView btnEnter;
    public final TextView tvRoomTitle;
    public final ImageView ivAvatar;

    private RecommendRoomBinding(View root) {
        this.root = root;
        btnClose = root.findViewById(R.id.btn_close);
        btnEnter = root.findViewById(R.id.btn_enter);
        tvRoomTitle = root.findViewById(R.id.tv_room_title);
        ivAvatar = root.findViewById(R.id.iv_avatar);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static RecommendRoomBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the caller receives a detached root whose size is set when it is
        // attached.
        return new RecommendRoomBinding(inflater.inflate(R.layout.dialog_recommend_room, null, false));
    }
}
