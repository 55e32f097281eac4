package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.BR;
import com.dratavan.erban.R;

/** Binding of layout fragment_chatroom_game_main. */
public class FragmentChatroomGameMainBinding extends BaseDataBinding {
    private Object mRoomInfo;

    public FragmentChatroomGameMainBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static FragmentChatroomGameMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentChatroomGameMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_chatroom_game_main, parent, attachToParent);
    }

    public static FragmentChatroomGameMainBinding bind(View view) {
        return (FragmentChatroomGameMainBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_chatroom_game_main);
    }

    public void setRoomInfo(Object roomInfo) {
        mRoomInfo = roomInfo;
    }

    public Object getRoomInfo() {
        return mRoomInfo;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.roomInfo == variableId) {
            setRoomInfo(variable);
        } else {
            return false;
        }
        return true;
    }
}
