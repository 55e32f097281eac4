package com.dratavan.xchat_android_core.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * A room the user was in (their "footprints"): the room and when they were last there.
 */
@Data
public class RoomHistoryInfo implements Serializable {
    private long roomUid;
    private String title;
    private String avatar;
    private long erbanNo;
    private long updateTime;
}
