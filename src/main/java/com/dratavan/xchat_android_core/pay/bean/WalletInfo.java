package com.dratavan.xchat_android_core.pay.bean;

import lombok.Data;

/**
 * A user's wallet: diamonds to spend, the part of them that may be given away, and the default
 * payment channel (1 Alipay, 2 WeChat).
 */
@Data
public class WalletInfo {
    private long uid;
    private double diamondNum;
    private double canGiveGoldNum;
    private int defaultPay;
}
