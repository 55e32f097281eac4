package com.dratavan.xchat_android_core.im.custom.bean;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/** A level-up notice: second 241 the user level, 242 the charm level; levelName the level reached. */
public class LevelUpAttachment implements MsgAttachment {
    private final int second;
    public String levelName;

    public LevelUpAttachment(int second, String levelName) {
        this.second = second;
        this.levelName = levelName;
    }

    public int getSecond() {
        return second;
    }
}
