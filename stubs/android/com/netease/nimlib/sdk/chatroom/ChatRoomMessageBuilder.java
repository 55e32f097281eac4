// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk): the local in-memory IM of this build.
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

/** Builds chat-room messages from the signed-in account. */
public class ChatRoomMessageBuilder {

    public static ChatRoomMessage createChatRoomTextMessage(String roomId, String text) {
        return new ChatRoomMessage(roomId, MsgTypeEnum.text, NIMClient.getCurrentAccount(), text, null);
    }

    public static ChatRoomMessage createChatRoomCustomMessage(String roomId, MsgAttachment attachment) {
        return new ChatRoomMessage(roomId, MsgTypeEnum.custom, NIMClient.getCurrentAccount(), null, attachment);
    }

    /** A tip shown only on this device; it belongs to no room. */
    public static ChatRoomMessage createTipMessage(String content) {
        return new ChatRoomMessage(null, MsgTypeEnum.tip, NIMClient.getCurrentAccount(), content, null);
    }
}
