package com.dratavan.xchat_android_core.im.custom.bean;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/** A room message that raises a room event of its own (the room effects show it). */
public interface RoomEventAttachment extends MsgAttachment {
    /** The RoomEvent code the message raises. */
    int getEvent();
}
