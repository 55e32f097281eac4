/*
 * A view binding for layout_room_pk_board_view, a board with a left and a right room: their names,
 * avatars and scores, a score progress bar, four RoomPKRankListView ranks, a time text, an end
 * hint and several icons. Both inflate forms lead into bind, which only calls the private
 * constructor, so every instance goes through the same lookups. The class is final and keeps
 * nothing beyond the root and the looked-up views.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import com.dratavan.erban.R;
import com.dratavan.erban.avroom.anotherroompk.RoomPKRankListView;
import com.opensource.svgaplayer.SVGAImageView;

/** View binding of layout layout_room_pk_board_view. */
public final class LayoutRoomPkBoardViewBinding implements ViewBinding {
    /**
     * The view passed to bind, returned as is by getRoot.
     */
    private final View root;
    public final ConstraintLayout clRoot;
    /**
     * This is a ConstraintLayout Group, so setting its visibility changes the views it references
     * in the layout.
     */
    public final Group groupRank;
    public final ImageView ivAvatarLeft;
    public final ImageView ivAvatarRight;
    public final ImageView ivEnterRightRoom;
    public final ImageView ivExpand;
    public final ImageView ivGift;
    public final ImageView ivHelp;
    /**
     * Declared as a plain View, so any view class under iv_help_anchor fits.
     */
    public final View ivHelpAnchor;
    /**
     * The four rank lists come as two per side: the left pair and the right pair.
     */
    public final RoomPKRankListView leftCrRank;
    public final RoomPKRankListView leftCsRank;
    public final RoomPKRankListView rightArRank;
    public final RoomPKRankListView rightAsRank;
    /**
     * A single bar serves both scores, next to the left and right score texts.
     */
    public final ProgressBar pbScore;
    public final SVGAImageView svgaHot;
    public final TextView tvEndHint;
    public final TextView tvRoomNameLeft;
    public final TextView tvRoomNameRight;
    public final TextView tvScoreLeft;
    public final TextView tvScoreRight;
    public final TextView tvTime;

    private LayoutRoomPkBoardViewBinding(View root) {
        this.root = root;
        clRoot = root.findViewById(R.id.cl_root);
        groupRank = root.findViewById(R.id.group_rank);
        ivAvatarLeft = root.findViewById(R.id.iv_avatar_left);
        ivAvatarRight = root.findViewById(R.id.iv_avatar_right);
        ivEnterRightRoom = root.findViewById(R.id.iv_enter_right_room);
        ivExpand = root.findViewById(R.id.iv_expand);
        ivGift = root.findViewById(R.id.iv_gift);
        ivHelp = root.findViewById(R.id.iv_help);
        ivHelpAnchor = root.findViewById(R.id.iv_help_anchor);
        leftCrRank = root.findViewById(R.id.left_cr_rank);
        leftCsRank = root.findViewById(R.id.left_cs_rank);
        rightArRank = root.findViewById(R.id.right_ar_rank);
        rightAsRank = root.findViewById(R.id.right_as_rank);
        pbScore = root.findViewById(R.id.pb_score);
        svgaHot = root.findViewById(R.id.svga_hot);
        tvEndHint = root.findViewById(R.id.tv_end_hint);
        tvRoomNameLeft = root.findViewById(R.id.tv_room_name_left);
        tvRoomNameRight = root.findViewById(R.id.tv_room_name_right);
        tvScoreLeft = root.findViewById(R.id.tv_score_left);
        tvScoreRight = root.findViewById(R.id.tv_score_right);
        tvTime = root.findViewById(R.id.tv_time);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static LayoutRoomPkBoardViewBinding inflate(LayoutInflater inflater) {
        // Uses no parent and no attach, so the board comes back detached.
        return inflate(inflater, null, false);
    }

    public static LayoutRoomPkBoardViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, LayoutInflater returns the parent rather than the new root, so
        // bind then wraps the parent and its lookups search the parent's whole tree.
        return bind(inflater.inflate(R.layout.layout_room_pk_board_view, parent, attachToParent));
    }

    public static LayoutRoomPkBoardViewBinding bind(View root) {
        // There is no check that the view came from this layout, so a missing id only leaves its
        // field null.
        return new LayoutRoomPkBoardViewBinding(root);
    }
}
