package com.dratavan.xchat_android_core.magic.bean;

import java.util.List;

import lombok.Data;

/** A magic one member of the room cast on several members at once. */
@Data
public class MultiMagicReceivedInfo {
    private long uid;
    private List<Long> targetUids;
    private int magicId;
    private String magicIcon;
}
