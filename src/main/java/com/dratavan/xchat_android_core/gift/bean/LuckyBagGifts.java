package com.dratavan.xchat_android_core.gift.bean;

import java.util.List;

import lombok.Data;

/**
 * What a lucky gift opened into: the sender, the receiver and the gifts drawn.
 */
@Data
public class LuckyBagGifts {
    private long uid;
    private long targetUid;
    private List<GiftInfo> giftList;
}
