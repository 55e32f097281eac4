package com.dratavan.xchat_android_core.im.custom.bean;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import lombok.Data;

/** A room-info notice (first 20): second 203 the public screen was closed. */
@Data
public class RoomInfoAttachment implements MsgAttachment {
    private final int first;
    private final int second;
}
