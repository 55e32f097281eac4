package com.dratavan.xchat_android_core.gift.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * A gift of the panel. giftType: 2 normal, 3 lucky, 7 noble, 8 week star, 10 doodle. count is the
 * number held in the knapsack (or given, in a new-user gift); consumeType 1 is sendable by this
 * version. The rank users are the week star gift's top sender and receiver.
 */
@Data
public class GiftInfo implements Serializable {
    private int giftId;
    private String giftName;
    private String giftUrl;
    private int giftType;
    private double goldPrice;
    private int count;
    private int consumeType;
    private int level;
    private boolean nobleGift;
    private boolean sendMsg;
    private String giftExplainUrl;
    private SimpleUserInfo firstCharmRankUser;
    private SimpleUserInfo firstLevelRankUser;
    private SimpleVipInfo giftVipInfo;
}
