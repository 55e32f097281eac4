package com.dratavan.xchat_android_core.gift.event;

import lombok.Data;

/**
 * Gifts left the knapsack: sendNumber of giftId in all.
 */
@Data
public class UpdateKnapEvent {
    private final int giftId;
    private final int sendNumber;
}
