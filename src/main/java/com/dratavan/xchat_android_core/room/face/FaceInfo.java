package com.dratavan.xchat_android_core.room.face;

import lombok.Data;

/** A room face (animated emoji); id 40 is the dragon ("交友匹配") game's face. */
@Data
public class FaceInfo {
    private int id;
    private String name;
    private String image;
}
