/*
 * Adapts friend entries, plain UserInfo objects, to the shared send-list row. Each accessor the
 * base adapter calls reads one UserInfo getter, and a tap on send is passed to the
 * FriendClickListener set through setFriendListener.
 */
package com.dratavan.erban.ui.user.decorationsend;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.xchat_android_core.level.UserLevelVo;
import com.dratavan.xchat_android_core.noble.NobleInfo;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

import java.util.List;

public class DSFriendListAdapter extends DSBaseListAdapter<UserInfo, BaseViewHolder> {
    /**
     * Null until setFriendListener runs, and onItemClicked drops taps while it is unset.
     */
    private FriendClickListener friendListener;

    public DSFriendListAdapter(List<UserInfo> data) {
        super(data);
    }

    @Override
    public String getAvatarUrl(UserInfo data) {
        return data.getAvatar();
    }

    @Override
    public int getGender(UserInfo data) {
        return data.getGender();
    }

    @Override
    public String getNick(UserInfo data) {
        return data.getNick();
    }

    @Override
    public NobleInfo getNobleInfo(UserInfo data) {
        return data.getNobleUsers();
    }

    @Override
    public String getUserDesc(UserInfo data) {
        return data.getUserDesc();
    }

    @Override
    public UserLevelVo getUserLevel(UserInfo data) {
        // A null level object makes the base adapter hide both level images for this row.
        return data.getUserLevelVo();
    }

    @Override
    public void onItemClicked(UserInfo data) {
        if(friendListener != null) {
            friendListener.onFriendClick(data);
        }
    }

    public void setFriendListener(FriendClickListener listener) {
        friendListener = listener;
    }

    public interface FriendClickListener {
        void onFriendClick(UserInfo info);
    }
}
