package com.dratavan.xchat_android_core.magic.bean;

import lombok.Data;

/** A magic one member of the room cast on another, as the room's effects show it. */
@Data
public class MagicReceivedInfo {
    private long uid;
    private long targetUid;
    private int magicId;
    private String magicIcon;
}
