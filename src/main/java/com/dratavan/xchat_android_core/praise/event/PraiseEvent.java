package com.dratavan.xchat_android_core.praise.event;

/**
 * The end of a follow (praise) request: error is null when it went through.
 */
public class PraiseEvent {
    private final String error;

    public PraiseEvent(String error) {
        this.error = error;
    }

    public boolean isFailed() {
        return error != null;
    }

    public String getError() {
        return error;
    }
}
