package com.dratavan.xchat_android_core.patriarch.exception;

/** The user is in parent mode, which keeps them out of voice rooms. */
public class PmRoomLimitException extends Exception {
    public PmRoomLimitException(String message) {
        super(message);
    }
}
