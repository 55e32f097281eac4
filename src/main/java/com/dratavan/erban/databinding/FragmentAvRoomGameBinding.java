/*
 * Binds the room fragment layout fragment_av_room_game and adds the data binding variables click
 * and roomInfo on top of plain view fields. The constructor resolves each view once and collects
 * thirteen of them into clickViews; setClick walks that array to install one shared listener.
 * setRoomInfo works out the room mode and switches the PK board and the KTV view between VISIBLE
 * and GONE. setVariable routes the BR ids for those two variables to their setters.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.BR;
import com.dratavan.erban.R;
import com.dratavan.erban.avroom.widget.BottomView;
import com.dratavan.erban.ui.widget.rollviewpager.RollPagerView;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;

/** Binding of layout fragment_av_room_game. */
public class FragmentAvRoomGameBinding extends BaseDataBinding {
    public final RollPagerView banner;
    public final BottomView bottomView;
    public final View cancelDragon;
    public final View contentLayout;
    public final View dragonBar;
    public final View dragonLayout;
    public final ImageView ivCpTreasureBox;
    public final View ivDatingRule;
    public final View ivFirstCharge;
    public final ImageView ivQueuingMicro;
    public final ImageView ivTreasureBox;
    public final View pkCountdownLayout;
    public final View playTogether;
    public final View sendBoxEntry;
    public final View speedyMessage;
    public final TextView tvNextStage;
    public final TextView tvPkCountdown;
    public final TextView tvStage;
    /** The cross-room PK board, shown while the room is in that mode. */
    private final View roomPkBoard;
    /** The KTV video card, shown while the room is in KTV mode. */
    private final View ktvView;
    /** The views whose clicks go to the click variable. */
    private final View[] clickViews;
    /**
     * The last listener passed to setClick; null until the first call.
     */
    private View.OnClickListener mClick;
    /**
     * Kept as Object so any value from setVariable is accepted; only a RoomInfo changes the mode.
     */
    private Object mRoomInfo;
    private boolean mExpanded;

    public FragmentAvRoomGameBinding(DataBindingComponent component, View root) {
        super(component, root);
        banner = root.findViewById(R.id.banner);
        bottomView = root.findViewById(R.id.bottom_view);
        cancelDragon = root.findViewById(R.id.cancel_dragon);
        contentLayout = root.findViewById(R.id.content_layout);
        dragonBar = root.findViewById(R.id.dragon_bar);
        dragonLayout = root.findViewById(R.id.dragon_layout);
        ivCpTreasureBox = root.findViewById(R.id.iv_treasure_box_cp);
        ivDatingRule = root.findViewById(R.id.iv_dating_rule);
        ivFirstCharge = root.findViewById(R.id.iv_first_charge_enter);
        ivQueuingMicro = root.findViewById(R.id.iv_queuing_micro);
        ivTreasureBox = root.findViewById(R.id.iv_treasure_box);
        pkCountdownLayout = root.findViewById(R.id.pk_countdown_layout);
        playTogether = root.findViewById(R.id.play_together);
        sendBoxEntry = root.findViewById(R.id.send_box_entry);
        speedyMessage = root.findViewById(R.id.speedy_message);
        tvNextStage = root.findViewById(R.id.tv_next_stage);
        tvPkCountdown = root.findViewById(R.id.tv_pk_countdown);
        tvStage = root.findViewById(R.id.tv_stage);
        roomPkBoard = root.findViewById(R.id.room_pk_board);
        ktvView = root.findViewById(R.id.ktv_view);
        // Seven of these views are looked up only here and have no field of their own, so they can
        // be reached only through this array.
        clickViews = new View[]{cancelDragon, ivCpTreasureBox, ivFirstCharge, ivQueuingMicro, ivTreasureBox, playTogether,
                root.findViewById(R.id.contribute_list), root.findViewById(R.id.input_send),
                root.findViewById(R.id.iv_radish_entrance), root.findViewById(R.id.play_dragon),
                root.findViewById(R.id.iv_dragon_start_button), root.findViewById(R.id.stv_ktv_song),
                root.findViewById(R.id.tv_hour_rank)};
        setRootTag(root);
    }

    public static FragmentAvRoomGameBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentAvRoomGameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_av_room_game, parent, attachToParent);
    }

    public static FragmentAvRoomGameBinding bind(View view) {
        return (FragmentAvRoomGameBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_av_room_game);
    }

    /**
     * The same listener goes to all thirteen views, so the handler must tell them apart by view or
     * id. The loop calls each entry directly, so every listed id must exist in the layout.
     */
    public void setClick(View.OnClickListener click) {
        mClick = click;
        for (View view : clickViews) {
            view.setOnClickListener(click);
        }
    }

    public View.OnClickListener getClick() {
        return mClick;
    }

    public void setRoomInfo(Object roomInfo) {
        mRoomInfo = roomInfo;
        // Null or any value that is not a RoomInfo counts as ROOM_MODE_NORMAL. For example, a room
        // whose getRoomModeType returns ROOM_MODE_KTV makes ktvView VISIBLE. Each view is compared
        // only against its own mode.
        int mode = roomInfo instanceof RoomInfo ? ((RoomInfo) roomInfo).getRoomModeType() : RoomInfo.ROOM_MODE_NORMAL;
        // GONE rather than INVISIBLE, so a hidden view takes no layout space.
        roomPkBoard.setVisibility(mode == RoomInfo.ROOM_MODE_ANOTHER_PK ? View.VISIBLE : View.GONE);
        ktvView.setVisibility(mode == RoomInfo.ROOM_MODE_KTV ? View.VISIBLE : View.GONE);
    }

    public Object getRoomInfo() {
        // Returns the value exactly as passed, even when it was not a RoomInfo.
        return mRoomInfo;
    }

    /** Whether the room's side panel is open; the fragment starts it closed. */
    public void setExpanded(boolean expanded) {
        mExpanded = expanded;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The cast throws ClassCastException if the click variable is anything other than a
        // View.OnClickListener. Null passes the cast and removes the listeners.
        if (BR.click == variableId) {
            setClick((View.OnClickListener) variable);
        } else if (BR.roomInfo == variableId) {
            setRoomInfo(variable);
        } else {
            // Unknown ids return false so the caller can tell the variable was not handled.
            return false;
        }
        return true;
    }
}
