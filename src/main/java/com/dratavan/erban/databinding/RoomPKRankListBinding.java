/*
 * Exposes three ranking slots from layout_room_pk_rank_list, each made of a background view, a
 * circular avatar and a value text, numbered 1 to 3. inflate produces the view and bind resolves
 * all nine children by id, so the caller fills the slots through the public fields.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.dratavan.erban.R;
import com.dratavan.erban.common.widget.CircleImageView;

/** View binding of layout layout_room_pk_rank_list. */
public final class RoomPKRankListBinding implements ViewBinding {
    private final View root;
    /**
     * viewRank1 to viewRank3 are typed as plain View, so only View methods such as visibility are
     * available without a cast.
     */
    public final View viewRank1;
    public final View viewRank2;
    public final View viewRank3;
    public final CircleImageView ivAvatar1;
    public final CircleImageView ivAvatar2;
    public final CircleImageView ivAvatar3;
    public final TextView tvValue1;
    public final TextView tvValue2;
    public final TextView tvValue3;

    private RoomPKRankListBinding(View root) {
        this.root = root;
        viewRank1 = root.findViewById(R.id.view_rank_1);
        viewRank2 = root.findViewById(R.id.view_rank_2);
        viewRank3 = root.findViewById(R.id.view_rank_3);
        ivAvatar1 = root.findViewById(R.id.iv_avatar_1);
        ivAvatar2 = root.findViewById(R.id.iv_avatar_2);
        ivAvatar3 = root.findViewById(R.id.iv_avatar_3);
        tvValue1 = root.findViewById(R.id.tv_value_1);
        tvValue2 = root.findViewById(R.id.tv_value_2);
        tvValue3 = root.findViewById(R.id.tv_value_3);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static RoomPKRankListBinding inflate(LayoutInflater inflater) {
        // No parent and no attach: the caller receives a detached root.
        return inflate(inflater, null, false);
    }

    public static RoomPKRankListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.layout_room_pk_rank_list, parent, attachToParent));
    }

    /**
     * Works on any view whose subtree holds these ids, including one inflated elsewhere.
     */
    public static RoomPKRankListBinding bind(View root) {
        return new RoomPKRankListBinding(root);
    }
}
