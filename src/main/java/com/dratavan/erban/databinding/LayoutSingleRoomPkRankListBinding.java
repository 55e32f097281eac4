/*
 * A view binding for layout_single_room_pk_rank_list: three avatar and value pairs numbered 1 to
 * 3, plus viewMvp. Inflation goes through bind, which wraps any view with the private constructor,
 * and nothing else is stored.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.dratavan.erban.R;
import com.dratavan.erban.common.widget.CircleImageView;

/** View binding of layout layout_single_room_pk_rank_list. */
public final class LayoutSingleRoomPkRankListBinding implements ViewBinding {
    private final View root;
    /**
     * The number suffixes pair each CircleImageView with its TextView, so ivAvatar2 goes with
     * tvValue2.
     */
    public final CircleImageView ivAvatar1;
    public final CircleImageView ivAvatar2;
    public final CircleImageView ivAvatar3;
    public final TextView tvValue1;
    public final TextView tvValue2;
    public final TextView tvValue3;
    /**
     * Declared as a plain View, so it accepts any view class under view_mvp.
     */
    public final View viewMvp;

    private LayoutSingleRoomPkRankListBinding(View root) {
        this.root = root;
        ivAvatar1 = root.findViewById(R.id.iv_avatar_1);
        ivAvatar2 = root.findViewById(R.id.iv_avatar_2);
        ivAvatar3 = root.findViewById(R.id.iv_avatar_3);
        tvValue1 = root.findViewById(R.id.tv_value_1);
        tvValue2 = root.findViewById(R.id.tv_value_2);
        tvValue3 = root.findViewById(R.id.tv_value_3);
        viewMvp = root.findViewById(R.id.view_mvp);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static LayoutSingleRoomPkRankListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutSingleRoomPkRankListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // If attachToParent is true, LayoutInflater returns the parent, and bind then searches the
        // parent's tree.
        return bind(inflater.inflate(R.layout.layout_single_room_pk_rank_list, parent, attachToParent));
    }

    public static LayoutSingleRoomPkRankListBinding bind(View root) {
        // A missing id gives a null field rather than an error.
        return new LayoutSingleRoomPkRankListBinding(root);
    }
}
