// Stand-in for the payment channels (Alipay, WeChat Pay): billing services that cannot be reached
// here. Every payment is answered unpaid; only a test may set it to paid.
package com.mango.yinyou.billing;

/**
 * Asks the payment channel to pay an order and answers whether it was paid.
 */
public final class PayChannel {

    /** The channel's answer; false (unpaid) unless a test in this package sets it. */
    static boolean paid;

    private PayChannel() {
    }

    /** Pays the order on the channel ("alipay_v2" or "wx"); true when it was paid. */
    public static boolean pay(String channel, String orderNo) {
        return paid;
    }
}
