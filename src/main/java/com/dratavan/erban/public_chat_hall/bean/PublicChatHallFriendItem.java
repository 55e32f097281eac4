package com.dratavan.erban.public_chat_hall.bean;

import com.dratavan.xchat_android_core.user.bean.UserInfo;

import lombok.Data;

/**
 * One row of the public chat hall's friends picker.
 */
@Data
public class PublicChatHallFriendItem {
    private UserInfo userInfo;
}
