package com.dratavan.xchat_android_core.im.friend;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;

import java.util.List;

/** The user's IM friends. */
public class IMFriendModel {
    private static final IMFriendModel INSTANCE = new IMFriendModel();

    public static IMFriendModel get() {
        return INSTANCE;
    }

    /** The friends' accounts (uids), in the order they became friends. */
    public List<String> getMyFriendsAccounts() {
        return NIMClient.getService(FriendService.class).getFriendAccounts();
    }
}
