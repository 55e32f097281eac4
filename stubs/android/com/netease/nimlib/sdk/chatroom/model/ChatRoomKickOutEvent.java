// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk): the local in-memory IM of this build.
package com.netease.nimlib.sdk.chatroom.model;

import java.io.Serializable;

/** The signed-in account was put out of a room. */
public class ChatRoomKickOutEvent implements Serializable {
    public enum ChatRoomKickOutReason {
        /** The room was closed. */
        CHAT_ROOM_INVALID,
        KICK_OUT_BY_MANAGER
    }

    private final String roomId;
    private final ChatRoomKickOutReason reason;

    public ChatRoomKickOutEvent(String roomId, ChatRoomKickOutReason reason) {
        this.roomId = roomId;
        this.reason = reason;
    }

    public String getRoomId() {
        return roomId;
    }

    public ChatRoomKickOutReason getReason() {
        return reason;
    }
}
