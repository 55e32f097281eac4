package com.dratavan.xchat_android_core.pay.bean;

import java.util.List;

import lombok.Data;

/**
 * The new user's limited-time charge packages and when the offer ends (ms).
 */
@Data
public class NewUserChargeInfo {
    private List<FirstChargeGoods> limitFirstChargeTaskList;
    private long limitEndTime;
}
