package com.dratavan.xchat_android_core.pay.bean;

import lombok.Data;

/**
 * A charge order opened for a product on a payment channel.
 */
@Data
public class ChargeOrder {
    private String orderNo;
}
