package com.dratavan.xchat_android_core.initial.bean;

import java.io.Serializable;

/**
 * The withdrawal tax settings from the app config, handed to WithdrawModel.
 */
public class TaxInfo implements Serializable {
}
