package com.dratavan.xchat_android_core.pay.bean;

import lombok.Data;

/**
 * One reward of a first-charge plan: its picture, text and how long it lasts.
 */
@Data
public class FirstChargeReward {
    private String showPir;
    private String showText;
    private String showTime;
}
