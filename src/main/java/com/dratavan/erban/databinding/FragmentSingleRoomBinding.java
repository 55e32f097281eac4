/*
 * Data-binding wrapper for fragment_single_room that looks up ten child views by id when
 * constructed and exposes them as final fields, among them a micro view, a PK board, a roll pager
 * and several entry views. Instances come from the static inflate overloads, which go through
 * DataBindingUtil, or from bind for a view that already holds this layout. A fragment object can
 * be handed over with setFragment, which only stores it.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.dratavan.erban.R;
import com.dratavan.erban.avroom.singleroompk.SingleRoomPKBoardView;
import com.dratavan.erban.avroom.widget.MicroView;
import com.dratavan.erban.ui.widget.rollviewpager.RollPagerView;

/** Binding of layout fragment_single_room (the single-anchor room screen). */
public class FragmentSingleRoomBinding extends BaseDataBinding {
    public final RollPagerView activityImg;
    /**
     * Typed as plain View, so only View methods apply to it without a cast.
     */
    public final View fansTeamEntry;
    public final View flFansTeamJoinTip;
    public final View flSpeedyMessage;
    public final View hourRankEntry;
    public final ImageView ivFirstChargeEnter;
    public final ImageView ivTreasureBox;
    public final MicroView microView;
    public final TextView tvFansTeamOpt;
    public final SingleRoomPKBoardView viewPkBoard;
    private Object mFragment;

    public FragmentSingleRoomBinding(DataBindingComponent component, View root) {
        super(component, root);
        activityImg = root.findViewById(R.id.activity_img);
        fansTeamEntry = root.findViewById(R.id.fans_team_entry);
        flFansTeamJoinTip = root.findViewById(R.id.fl_fans_team_join_tip);
        flSpeedyMessage = root.findViewById(R.id.fl_speedy_message);
        hourRankEntry = root.findViewById(R.id.hour_rank_entry);
        ivFirstChargeEnter = root.findViewById(R.id.iv_first_charge_enter);
        ivTreasureBox = root.findViewById(R.id.iv_treasure_box);
        microView = root.findViewById(R.id.micro_view);
        tvFansTeamOpt = root.findViewById(R.id.tv_fans_team_opt);
        viewPkBoard = root.findViewById(R.id.view_pk_board);
        setRootTag(root);
    }

    public static FragmentSingleRoomBinding inflate(LayoutInflater inflater) {
        // Detached form of inflate, with no parent and attachToParent false.
        return inflate(inflater, null, false);
    }

    public static FragmentSingleRoomBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_single_room, parent, attachToParent);
    }

    /**
     * Casts the result of the inherited static bind, which is given the default component, the
     * view and this layout id.
     */
    public static FragmentSingleRoomBinding bind(View view) {
        return (FragmentSingleRoomBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_single_room);
    }

    /**
     * Stores the argument as given, with no cast, so any object or null is accepted.
     */
    public void setFragment(Object fragment) {
        mFragment = fragment;
    }
}
