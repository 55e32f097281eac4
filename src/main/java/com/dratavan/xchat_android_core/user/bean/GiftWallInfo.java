package com.dratavan.xchat_android_core.user.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * A gift a user has received, with how many of it.
 */
@Data
public class GiftWallInfo implements Serializable {
    private int giftId;
    private String giftName;
    private String giftUrl;
    private double goldPrice;
    private int reciveCount;
}
