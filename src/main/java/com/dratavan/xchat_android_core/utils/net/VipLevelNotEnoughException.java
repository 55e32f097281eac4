package com.dratavan.xchat_android_core.utils.net;

/**
 * A failed server reply saying the user's VIP level is below the one the request needs.
 */
public class VipLevelNotEnoughException extends ServerException {

    public VipLevelNotEnoughException(String message, int code) {
        super(message, code);
    }
}
