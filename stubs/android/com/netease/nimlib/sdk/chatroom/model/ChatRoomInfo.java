// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk): the local in-memory IM of this build.
package com.netease.nimlib.sdk.chatroom.model;

import java.io.Serializable;
import java.util.Map;

/** A chat room: its id, creator, extension and how many members are in it now. */
public class ChatRoomInfo implements Serializable {
    private final String roomId;
    private final String creator;
    private final Map<String, Object> extension;
    private final int onlineUserCount;

    public ChatRoomInfo(String roomId, String creator, Map<String, Object> extension, int onlineUserCount) {
        this.roomId = roomId;
        this.creator = creator;
        this.extension = extension;
        this.onlineUserCount = onlineUserCount;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getCreator() {
        return creator;
    }

    public Map<String, Object> getExtension() {
        return extension;
    }

    public int getOnlineUserCount() {
        return onlineUserCount;
    }
}
