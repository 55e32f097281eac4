package com.dratavan.xchat_android_core.pay.bean;

import java.util.List;

import lombok.Data;

/**
 * A paid order as the server booked it: whether it was the first charge or a new-user package,
 * and for a first charge the plan's title and rewards.
 */
@Data
public class ChargeDone {
    private boolean firstCharge;
    private boolean newUserCharge;
    private String chargeProdTitle;
    private List<FirstChargeReward> firstChargeRewardList;
}
