package com.dratavan.erban.public_chat_hall.bean;

import com.dratavan.xchat_android_core.user.bean.AttentionInfo;

import lombok.Data;

/**
 * One row of the public chat hall's follows picker.
 */
@Data
public class PublicChatHallAttentionItem {
    private AttentionInfo attentionInfo;
}
