package com.dratavan.xchat_android_core.bean;

import com.dratavan.xchat_android_core.room.queue.bean.MicMemberInfo;

import java.io.Serializable;

/**
 * One seat of the room: its state and the member on it (null when empty).
 */
public class RoomQueueInfo implements Serializable {
    public RoomMicInfo mRoomMicInfo;
    public MicMemberInfo mChatRoomMember;

    public RoomQueueInfo(RoomMicInfo roomMicInfo, MicMemberInfo chatRoomMember) {
        this.mRoomMicInfo = roomMicInfo;
        this.mChatRoomMember = chatRoomMember;
    }
}
