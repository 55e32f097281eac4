package com.dratavan.xchat_android_core.room.ktv.bean;

import lombok.Data;

/** A room in KTV mode as the KTV room list shows it: the room, its online count and its song. */
@Data
public class KtvRoomInfo {
    private long roomUid;
    private String title;
    private String avatar;
    private int onlineNum;
    private String musicName;
}
