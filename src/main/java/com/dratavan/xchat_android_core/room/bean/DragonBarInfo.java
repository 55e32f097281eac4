package com.dratavan.xchat_android_core.room.bean;

import lombok.Data;

/** The user's running dragon ("交友匹配") game in a room: its face and the values drawn. */
@Data
public class DragonBarInfo {
    private int faceId;
    private String result;
}
