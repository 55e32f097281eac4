package com.dratavan.xchat_android_core.im.custom.bean;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import lombok.Data;

/**
 * A notice the server sends to the user, as the event it stands for: a CP invite
 * (CpInviteMessage), a VIP level rise (VipUpgradeEvent), the unread visits (VisitorUnreadCountEvent).
 */
@Data
public class NoticeAttachment implements MsgAttachment {
    private final Object notice;
}
