/*
 * Binds the single-room PK board layout: the blue avatar and nickname, the score progress bar with
 * the left and right scores, both rank lists, the hot SVGA animation, the timer, the rule and find
 * icons, and the result image. Both inflate variants and bind end in the private constructor,
 * which resolves all thirteen views once from the root and keeps them final, so later code reads
 * fields instead of searching the tree.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.dratavan.erban.R;
import com.dratavan.erban.avroom.singleroompk.SingleRoomPKRankListView;
import com.opensource.svgaplayer.SVGAImageView;

/** View binding of layout layout_single_room_pk_board. */
public final class SingleRoomPkBoardBinding implements ViewBinding {
    private final View root;
    public final ImageView ivBlueAvatar;
    public final ImageView ivFindHim;
    public final ImageView ivPkResult;
    public final ImageView ivRule;
    public final ProgressBar pbScore;
    /**
     * The generic findViewById result is cast to this custom type, so a view of another class
     * under this id throws ClassCastException when the binding is built.
     */
    public final SingleRoomPKRankListView rankViewLeft;
    public final SingleRoomPKRankListView rankViewRight;
    public final SVGAImageView svgaHot;
    public final TextView tvBlueNickname;
    public final TextView tvPk;
    public final TextView tvScoreLeft;
    public final TextView tvScoreRight;
    public final TextView tvTime;

    /**
     * An id absent from the layout yields a null field, not an error.
     */
    private SingleRoomPkBoardBinding(View root) {
        this.root = root;
        ivBlueAvatar = root.findViewById(R.id.iv_blue_avatar);
        ivFindHim = root.findViewById(R.id.iv_find_him);
        ivPkResult = root.findViewById(R.id.iv_pk_result);
        ivRule = root.findViewById(R.id.iv_rule);
        pbScore = root.findViewById(R.id.pb_score);
        rankViewLeft = root.findViewById(R.id.rank_view_left);
        rankViewRight = root.findViewById(R.id.rank_view_right);
        svgaHot = root.findViewById(R.id.svga_hot);
        tvBlueNickname = root.findViewById(R.id.tv_blue_nickname);
        tvPk = root.findViewById(R.id.tv_pk);
        tvScoreLeft = root.findViewById(R.id.tv_score_left);
        tvScoreRight = root.findViewById(R.id.tv_score_right);
        tvTime = root.findViewById(R.id.tv_time);
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Detached inflate; the caller must add getRoot() to a view tree.
     */
    public static SingleRoomPkBoardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, LayoutInflater.inflate returns parent, not the new board, so bind
     * then searches from the parent and getRoot() returns the parent.
     */
    public static SingleRoomPkBoardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.layout_single_room_pk_board, parent, attachToParent));
    }

    public static SingleRoomPkBoardBinding bind(View root) {
        return new SingleRoomPkBoardBinding(root);
    }
}
