package com.dratavan.xchat_android_core.gift.bean;

import java.util.List;

import lombok.Data;

/**
 * A sent gift: who sent how many of which gift to whom in which room, and what it cost.
 */
@Data
public class GiftMultiReceiverInfo {
    private long uid;
    private long roomUid;
    private int giftId;
    private int giftNum;
    private List<Long> targetUids;
    private double useGiftPurseGold;
}
