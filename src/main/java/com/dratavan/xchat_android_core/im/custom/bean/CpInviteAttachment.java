package com.dratavan.xchat_android_core.im.custom.bean;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/** A CP invite notice shown as text; a tap follows routerType / routerValue (RoomSkipHelper). */
public class CpInviteAttachment implements MsgAttachment {
    public String msg;
    public int routerType;
    public String routerValue;

    public CpInviteAttachment(String msg, int routerType, String routerValue) {
        this.msg = msg;
        this.routerType = routerType;
        this.routerValue = routerValue;
    }
}
