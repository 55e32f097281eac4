package com.dratavan.xchat_android_core.im.custom.bean;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/** An assistant notice shown as text; a tap follows routerType / routerValue (RoomSkipHelper). */
public class AssistantAttachment implements MsgAttachment {
    public String msg;
    public int routerType;
    public String routerValue;

    public AssistantAttachment(String msg, int routerType, String routerValue) {
        this.msg = msg;
        this.routerType = routerType;
        this.routerValue = routerValue;
    }
}
