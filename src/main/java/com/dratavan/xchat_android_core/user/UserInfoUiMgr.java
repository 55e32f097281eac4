package com.dratavan.xchat_android_core.user;

/**
 * Whose profile page is open: UserInfoActivity sets uid before its parts read it.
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
