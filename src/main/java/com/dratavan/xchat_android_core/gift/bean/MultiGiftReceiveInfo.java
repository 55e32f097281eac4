package com.dratavan.xchat_android_core.gift.bean;

import java.util.List;

import lombok.Data;

/**
 * A gift one member of the room sent to everyone on the seats, as the room's effects show it.
 */
@Data
public class MultiGiftReceiveInfo {
    private long uid;
    private String nick;
    private List<Long> targetUids;
    private int giftId;
    private int giftNum;
}
