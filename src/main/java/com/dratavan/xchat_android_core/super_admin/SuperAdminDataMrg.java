package com.dratavan.xchat_android_core.super_admin;

import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;

import java.util.List;

/** The super admins of the current room and its online count as shown (without them). */
public class SuperAdminDataMrg {
    private static final SuperAdminDataMrg INSTANCE = new SuperAdminDataMrg();

    private int onlineNum;

    public static SuperAdminDataMrg get() {
        return INSTANCE;
    }

    public List<ChatRoomMember> getSAdminList() {
        return AvRoomDataManager.get().getSuperAdminList();
    }

    /** Keeps the online count shown, after the super admins are taken off it. */
    public void updateList(int onlineNum) {
        this.onlineNum = onlineNum;
    }

    public int getOnlineNum() {
        return onlineNum;
    }
}
