/*
 * Keeps one shared instance that holds the most recent tax settings passed to setTaxInfo; callers
 * reach that instance through get().
 */
package com.dratavan.xchat_android_core.withdraw;

import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.initial.bean.TaxInfo;

/**
 * Withdrawal; the app config sets the tax settings.
 */
public class WithdrawModel extends BaseModel {

    private static final WithdrawModel INSTANCE = new WithdrawModel();

    /**
     * Null until the first setTaxInfo call; each later call replaces the whole object.
     */
    private TaxInfo taxInfo;

    public static WithdrawModel get() {
        return INSTANCE;
    }

    public void setTaxInfo(TaxInfo taxInfo) {
        this.taxInfo = taxInfo;
    }
}
