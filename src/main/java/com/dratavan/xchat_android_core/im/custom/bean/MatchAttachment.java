package com.dratavan.xchat_android_core.im.custom.bean;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import lombok.Data;

/** A match notice: its text, the match it is about (when it leads to the match page) and its kind (745 the match tab). */
@Data
public class MatchAttachment implements MsgAttachment {
    private int second;
    private String content;
    private boolean needForwardToMatchDetail;
    private long matchId;
}
