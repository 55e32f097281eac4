package com.dratavan.xchat_android_core.im.custom.bean;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/** A car notice shown as text; second 151 (a car is given or about to expire) leads to my cars. */
public class CarAttachment implements MsgAttachment {
    public final int mSecond;
    public String msg;

    public CarAttachment(int second, String msg) {
        this.mSecond = second;
        this.msg = msg;
    }
}
