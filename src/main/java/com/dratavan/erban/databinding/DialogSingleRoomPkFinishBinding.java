/*
 * Holds direct references to the views of layout dialog_single_room_pk_finish. These are a
 * red-side header with avatar, title and value, a contribution area with three ranked rows, an
 * empty tip and a close text. inflate goes through LayoutInflater and hands the result to bind,
 * the only caller of the private constructor. Each field is resolved once by findViewById and
 * never changes afterwards.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.dratavan.erban.R;

/** View binding of layout dialog_single_room_pk_finish. */
public final class DialogSingleRoomPkFinishBinding implements ViewBinding {
    private final View root;
    public final View viewBg;
    public final View viewAvatarBg;
    public final ImageView ivAvatarRed;
    public final TextView tvTitleRed;
    public final TextView tvValueRed;
    public final View viewContributeBg;
    /**
     * Row for rank 1, followed by its avatar, nick and value views. Rows 2 and 3 repeat the same
     * four-field pattern with matching suffixes.
     */
    public final LinearLayout groupRank1;
    public final ImageView ivAvatar1;
    public final TextView tvRankNick1;
    public final TextView tvRankValue1;
    public final LinearLayout groupRank2;
    public final ImageView ivAvatar2;
    public final TextView tvRankNick2;
    public final TextView tvRankValue2;
    public final LinearLayout groupRank3;
    public final ImageView ivAvatar3;
    public final TextView tvRankNick3;
    public final TextView tvRankValue3;
    public final TextView tvEmptyTip;
    public final TextView tvClose;

    /**
     * Lookups are not null-checked, so a field is null when its id is absent from the inflated
     * tree.
     */
    private DialogSingleRoomPkFinishBinding(View root) {
        this.root = root;
        viewBg = root.findViewById(R.id.view_bg);
        viewAvatarBg = root.findViewById(R.id.view_avatar_bg);
        ivAvatarRed = root.findViewById(R.id.iv_avatar_red);
        tvTitleRed = root.findViewById(R.id.tv_title_red);
        tvValueRed = root.findViewById(R.id.tv_value_red);
        viewContributeBg = root.findViewById(R.id.view_contribute_bg);
        groupRank1 = root.findViewById(R.id.group_rank_1);
        ivAvatar1 = root.findViewById(R.id.iv_avatar_1);
        tvRankNick1 = root.findViewById(R.id.tv_rank_nick_1);
        tvRankValue1 = root.findViewById(R.id.tv_rank_value_1);
        groupRank2 = root.findViewById(R.id.group_rank_2);
        ivAvatar2 = root.findViewById(R.id.iv_avatar_2);
        tvRankNick2 = root.findViewById(R.id.tv_rank_nick_2);
        tvRankValue2 = root.findViewById(R.id.tv_rank_value_2);
        groupRank3 = root.findViewById(R.id.group_rank_3);
        ivAvatar3 = root.findViewById(R.id.iv_avatar_3);
        tvRankNick3 = root.findViewById(R.id.tv_rank_nick_3);
        tvRankValue3 = root.findViewById(R.id.tv_rank_value_3);
        tvEmptyTip = root.findViewById(R.id.tv_empty_tip);
        tvClose = root.findViewById(R.id.tv_close);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static DialogSingleRoomPkFinishBinding inflate(LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the result wraps a fresh, detached tree.
        return inflate(inflater, null, false);
    }

    public static DialogSingleRoomPkFinishBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.dialog_single_room_pk_finish, parent, attachToParent));
    }

    public static DialogSingleRoomPkFinishBinding bind(View root) {
        // Accepts any view and fills the fields by searching its descendants. A tree from another
        // layout gives null fields rather than an error.
        return new DialogSingleRoomPkFinishBinding(root);
    }
}
