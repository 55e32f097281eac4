package com.dratavan.erban.manager;

import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

/**
 * The signed-in user's hall, as their cached user info tells it.
 */
public class HallDataManager {

    private static final HallDataManager INSTANCE = new HallDataManager();

    public static HallDataManager get() {
        return INSTANCE;
    }

    /** The hall the signed-in user is in, 0 for none. */
    public long getHallId() {
        UserInfo userInfo = UserModel.get().getCacheLoginUserInfo();
        return userInfo == null ? 0 : userInfo.getHallId();
    }
}
