/*
 * Holds the views of layout_room_effect that host room effects: a notify row, frame layouts for
 * the various notify banners, SVGA players for car, level-up, member-in and dating animations, the
 * dating timer row with its close icon, and an AnimView. Every field is looked up once in the
 * constructor and exposed publicly. No variables are bound, so callers drive every view.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.qgame.animplayer.AnimView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout layout_room_effect. */
public class LayoutRoomEffectBinding extends BaseDataBinding {
    public final LinearLayout clNotify;
    /**
     * These frame layouts are the separate containers the notify banners are placed in, one field
     * per banner kind.
     */
    public final FrameLayout flBoxNotify;
    public final FrameLayout flBoxSvgaNotify;
    public final FrameLayout flDatingAllNotify;
    public final FrameLayout flGiftCompoundNotify;
    public final FrameLayout flLuckyGiftNotify;
    public final FrameLayout flRadishNotify;
    public final FrameLayout flRoomPkNotify;
    public final FrameLayout flRoomRankNotify;
    public final FrameLayout flSingleRoomPkNotify;
    /**
     * The five dating-named fields (frame, player, time row, seconds text and close icon) are
     * separate views, each shown or changed by the caller.
     */
    public final FrameLayout flSvgaDating;
    public final ImageView ivDatingClose;
    public final LinearLayout llDatingSvgaTime;
    /**
     * The three room-named SVGA players are distinct from svgaDating and from the AnimView below.
     */
    public final SVGAImageView roomCarSvga;
    public final SVGAImageView roomLevelUpSvga;
    public final SVGAImageView roomMenberInSvga;
    public final SVGAImageView svgaDating;
    public final TextView tvDatingSecond;
    /**
     * A player from the qgame animplayer library, separate from the SVGA players.
     */
    public final AnimView vapAnimView;

    public LayoutRoomEffectBinding(DataBindingComponent component, View root) {
        super(component, root);
        // Each lookup is cast to its field's declared type, so a view of another class under that
        // id throws ClassCastException, while a missing id leaves the field null.
        clNotify = root.findViewById(R.id.cl_notify);
        flBoxNotify = root.findViewById(R.id.fl_box_notify);
        flBoxSvgaNotify = root.findViewById(R.id.fl_box_svga_notify);
        flDatingAllNotify = root.findViewById(R.id.fl_dating_all_notify);
        flGiftCompoundNotify = root.findViewById(R.id.fl_gift_compound_notify);
        flLuckyGiftNotify = root.findViewById(R.id.fl_lucky_gift_notify);
        flRadishNotify = root.findViewById(R.id.fl_radish_notify);
        flRoomPkNotify = root.findViewById(R.id.fl_room_pk_notify);
        flRoomRankNotify = root.findViewById(R.id.fl_room_rank_notify);
        flSingleRoomPkNotify = root.findViewById(R.id.fl_single_room_pk_notify);
        flSvgaDating = root.findViewById(R.id.fl_svga_dating);
        ivDatingClose = root.findViewById(R.id.iv_dating_close);
        llDatingSvgaTime = root.findViewById(R.id.ll_dating_svga_time);
        roomCarSvga = root.findViewById(R.id.room_car_svga);
        roomLevelUpSvga = root.findViewById(R.id.room_level_up_svga);
        roomMenberInSvga = root.findViewById(R.id.room_menber_in_svga);
        svgaDating = root.findViewById(R.id.svga_dating);
        tvDatingSecond = root.findViewById(R.id.tv_dating_second);
        vapAnimView = root.findViewById(R.id.vap_anim_view);
        // Runs after all nineteen lookups have been assigned.
        setRootTag(root);
    }

    public static LayoutRoomEffectBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the effect layer is returned detached for the caller to add.
        return inflate(inflater, null, false);
    }

    public static LayoutRoomEffectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_room_effect, parent, attachToParent);
    }

    public static LayoutRoomEffectBinding bind(View view) {
        // The view must come from layout_room_effect for the cast to hold.
        return (LayoutRoomEffectBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_room_effect);
    }
}
