package com.dratavan.xchat_android_core.pay.bean;

import java.util.List;

import lombok.Data;

/**
 * One charge plan of the first-charge or new-user offer: the product, the money paid and the
 * bonus, its title and help text, the rewards it brings and whether the user already bought it.
 */
@Data
public class FirstChargeGoods {
    private String chargeProdId;
    private String chargeMoney;
    private String giveMoney;
    private String chargeProdTitle;
    private String chargeProdDesc;
    private List<FirstChargeReward> firstChargeRewardList;
    private boolean finishCharge;
}
