package com.dratavan.xchat_android_core.user;

/**
 * Whose profile page is on screen: UserInfoActivity sets uid when it is made and when it shows again,
 * before its parts read it.
 */
public class UserInfoUiMgr {

    private static final UserInfoUiMgr INSTANCE = new UserInfoUiMgr();

    private long uid;

    public static UserInfoUiMgr get() {
        return INSTANCE;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
