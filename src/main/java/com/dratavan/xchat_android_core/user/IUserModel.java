package com.dratavan.xchat_android_core.user;

import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

/**
 * The users the app knows, and the signed-in one.
 */
public interface IUserModel extends IModel {

    /** The signed-in user's info as last loaded, null before it is loaded. */
    UserInfo getCacheLoginUserInfo();
}
