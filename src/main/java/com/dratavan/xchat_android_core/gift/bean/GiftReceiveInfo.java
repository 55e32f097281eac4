package com.dratavan.xchat_android_core.gift.bean;

import lombok.Data;

/**
 * A gift one member of the room sent to another, as the room's effects show it.
 */
@Data
public class GiftReceiveInfo {
    private long uid;
    private String nick;
    private long targetUid;
    private String targetNick;
    private int giftId;
    private int giftNum;
}
