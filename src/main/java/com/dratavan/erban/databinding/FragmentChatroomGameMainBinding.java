/*
 * Binds fragment_chatroom_game_main to its back icon, game arrow, game switch, room info and game
 * selection rows, the game list, the game name and the online count. It also holds two values, a
 * room info and a gift effect flag. The constructor finds each view once. setVariable routes only
 * the roomInfo variable, and setRoomInfo just stores what it gets.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.erban.BR;
import com.dratavan.erban.R;

/** Binding of layout fragment_chatroom_game_main (the room shell). */
public class FragmentChatroomGameMainBinding extends BaseDataBinding {
    public final ImageView ivBack;
    public final ImageView ivGameArrow;
    public final LinearLayout llGameSwitch;
    public final LinearLayout llRoomInfo;
    public final LinearLayout llSelectGame;
    public final RecyclerView rvGameList;
    public final TextView tvGameName;
    public final TextView tvOnlineNum;
    /**
     * Typed as Object so setVariable can pass its argument without a cast; getRoomInfo returns it
     * as given.
     */
    private Object mRoomInfo;
    private boolean mGiftEffectEnabled;

    public FragmentChatroomGameMainBinding(DataBindingComponent component, View root) {
        super(component, root);
        ivBack = root.findViewById(R.id.iv_back);
        ivGameArrow = root.findViewById(R.id.iv_game_arrow);
        llGameSwitch = root.findViewById(R.id.ll_game_switch);
        llRoomInfo = root.findViewById(R.id.ll_room_info);
        llSelectGame = root.findViewById(R.id.ll_select_game);
        rvGameList = root.findViewById(R.id.rv_game_list);
        tvGameName = root.findViewById(R.id.tv_game_name);
        tvOnlineNum = root.findViewById(R.id.tv_online_num);
        setRootTag(root);
    }

    /**
     * Inflates detached, with no parent.
     */
    public static FragmentChatroomGameMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentChatroomGameMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_chatroom_game_main, parent, attachToParent);
    }

    public static FragmentChatroomGameMainBinding bind(View view) {
        return (FragmentChatroomGameMainBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_chatroom_game_main);
    }

    /**
     * Only stores the value; no view is updated from it here.
     */
    public void setRoomInfo(Object roomInfo) {
        mRoomInfo = roomInfo;
    }

    public Object getRoomInfo() {
        return mRoomInfo;
    }

    /** Whether the room shows gift effects. */
    public void setGiftEffectEnabled(boolean giftEffectEnabled) {
        mGiftEffectEnabled = giftEffectEnabled;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only roomInfo is recognised; every other id returns false and leaves the state
        // unchanged.
        if (BR.roomInfo == variableId) {
            setRoomInfo(variable);
        } else {
            return false;
        }
        return true;
    }
}
