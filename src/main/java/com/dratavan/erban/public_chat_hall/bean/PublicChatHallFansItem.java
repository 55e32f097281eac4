package com.dratavan.erban.public_chat_hall.bean;

import com.dratavan.xchat_android_core.user.bean.FansInfo;

import lombok.Data;

/**
 * One row of the public chat hall's fans picker.
 */
@Data
public class PublicChatHallFansItem {
    private FansInfo fansInfo;
}
