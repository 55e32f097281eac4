/*
 * Resolves the views of the PK result layout dialog_room_pk_finish: two sides marked red and blue,
 * each with avatar, win icon, title and value, plus two ranking rows for contribution and charm
 * with avatar, nick and value. Construction always goes through bind, which looks up every field
 * by id once in the private constructor.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.dratavan.erban.R;

/** View binding of layout dialog_room_pk_finish. */
public final class RoomPkFinishBinding implements ViewBinding {
    private final View root;
    /**
     * viewBg, viewScoreBg and the two rank backgrounds are plain View, so only View methods such
     * as background or visibility apply without a cast.
     */
    public final View viewBg;
    public final ImageView ivClose;
    public final View viewScoreBg;
    public final ImageView ivAvatarRed;
    public final ImageView ivRedWin;
    public final TextView tvTitleRed;
    public final TextView tvValueRed;
    public final ImageView ivAvatarBlue;
    public final ImageView ivBlueWin;
    public final TextView tvTitleBlue;
    public final TextView tvValueBlue;
    public final View viewRankBgFirst;
    public final ImageView ivAvatarContribute;
    public final TextView tvNickContribute;
    public final TextView tvValueContribute;
    public final View viewRankBgSecond;
    public final ImageView ivAvatarCharm;
    public final TextView tvNickCharm;
    public final TextView tvValueCharm;

    private RoomPkFinishBinding(View root) {
        this.root = root;
        viewBg = root.findViewById(R.id.view_bg);
        ivClose = root.findViewById(R.id.iv_close);
        viewScoreBg = root.findViewById(R.id.view_score_bg);
        // The red and blue fields mirror each other one to one, so code filling one side can be
        // repeated for the other with the matching fields.
        ivAvatarRed = root.findViewById(R.id.iv_avatar_red);
        ivRedWin = root.findViewById(R.id.iv_red_win);
        tvTitleRed = root.findViewById(R.id.tv_title_red);
        tvValueRed = root.findViewById(R.id.tv_value_red);
        ivAvatarBlue = root.findViewById(R.id.iv_avatar_blue);
        ivBlueWin = root.findViewById(R.id.iv_blue_win);
        tvTitleBlue = root.findViewById(R.id.tv_title_blue);
        tvValueBlue = root.findViewById(R.id.tv_value_blue);
        viewRankBgFirst = root.findViewById(R.id.view_rank_bg_first);
        ivAvatarContribute = root.findViewById(R.id.iv_avatar_contribute);
        tvNickContribute = root.findViewById(R.id.tv_nick_contribute);
        tvValueContribute = root.findViewById(R.id.tv_value_contribute);
        viewRankBgSecond = root.findViewById(R.id.view_rank_bg_second);
        ivAvatarCharm = root.findViewById(R.id.iv_avatar_charm);
        tvNickCharm = root.findViewById(R.id.tv_nick_charm);
        tvValueCharm = root.findViewById(R.id.tv_value_charm);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static RoomPkFinishBinding inflate(LayoutInflater inflater) {
        // No parent and no attach, so the caller receives a detached root to place itself.
        return inflate(inflater, null, false);
    }

    public static RoomPkFinishBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.dialog_room_pk_finish, parent, attachToParent));
    }

    /**
     * bind performs no inflation; the given view must contain the layout's ids, or the matching
     * fields are null.
     */
    public static RoomPkFinishBinding bind(View root) {
        return new RoomPkFinishBinding(root);
    }
}
