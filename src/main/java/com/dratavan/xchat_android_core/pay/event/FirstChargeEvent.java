package com.dratavan.xchat_android_core.pay.event;

import com.dratavan.xchat_android_core.pay.bean.FirstChargeReward;

import java.util.List;

import lombok.Data;

/**
 * The user's first charge went through: the plan's title and the rewards it brought.
 */
@Data
public class FirstChargeEvent {
    private final String chargeProdTitle;
    private final List<FirstChargeReward> firstChargeRewardList;
}
