package com.dratavan.erban.utils;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

/** The signed-in user and the room they are in. */
public class UserUtil {

    public static long getCurrentUid() {
        return AuthModel.get().getCurrentUid();
    }

    public static UserInfo getCurrentUserInfo() {
        return UserModel.get().getCacheLoginUserInfo();
    }

    /** The current room's owner uid, 0 outside a room. */
    public static long getRoomUid() {
        return AvRoomDataManager.get().getRoomUid();
    }

    /** The current room's chat room id, 0 outside a room. */
    public static long getCurrentRoomId() {
        return AvRoomDataManager.get().getRoomId();
    }

    /** The signed-in user's wealth level, 0 before the user is loaded. */
    public static int getWealthLevel() {
        UserInfo userInfo = getCurrentUserInfo();
        return userInfo == null || userInfo.getUserLevelVo() == null ? 0 : userInfo.getUserLevelVo().getExperLevelSeq();
    }
}
