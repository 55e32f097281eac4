package com.dratavan.xchat_android_core.market_verify;

/**
 * Whether this build is under an app-store review, during which games and boxes stay hidden.
 * No review runs against this build's server, so it is off.
 */
public class MarketVerifyModel {
    private static final MarketVerifyModel INSTANCE = new MarketVerifyModel();

    public static MarketVerifyModel get() {
        return INSTANCE;
    }

    public boolean isMarketChecking() {
        return false;
    }
}
