package com.dratavan.xchat_android_core.initial.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * Red envelope and gift-transfer limits from the app config: amounts and counts for room and
 * all-server envelopes, the transfer fee rate (percent) and the diamond exchange rate.
 */
@Data
public class RedEnvelopeConfig implements Serializable {
    private double rate;
    private double exchangeDiamondsRate;
    private int roomRedEnvelopeMinAmount;
    private int roomRedEnvelopeMaxAmount;
    private int roomRedEnvelopeMinNum;
    private int roomRedEnvelopeMaxNum;
    private int serverRedEnvelopeMinAmount;
    private int serverRedEnvelopeMaxAmount;
    private int serverRedEnvelopeMinNum;
    private int serverRedEnvelopeMaxNum;
}
