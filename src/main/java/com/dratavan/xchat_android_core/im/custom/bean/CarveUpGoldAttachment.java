package com.dratavan.xchat_android_core.im.custom.bean;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/** A sign-in carve-up of gold: who got how many diamonds. */
public class CarveUpGoldAttachment implements MsgAttachment {
    private final String nick;
    private final long goldNum;

    public CarveUpGoldAttachment(String nick, long goldNum) {
        this.nick = nick;
        this.goldNum = goldNum;
    }

    public String getNick() {
        return nick;
    }

    public long getGoldNum() {
        return goldNum;
    }
}
