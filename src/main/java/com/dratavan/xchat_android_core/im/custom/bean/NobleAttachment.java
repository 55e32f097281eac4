package com.dratavan.xchat_android_core.im.custom.bean;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/** A noble notice shown as text; second 144 an order, 145 the intro, 147 a number application. */
public class NobleAttachment implements MsgAttachment {
    public final int mSecond;
    public String msg;

    public NobleAttachment(int second, String msg) {
        this.mSecond = second;
        this.msg = msg;
    }
}
