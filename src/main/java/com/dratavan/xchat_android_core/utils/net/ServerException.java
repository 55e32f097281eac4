package com.dratavan.xchat_android_core.utils.net;

/**
 * A failed server reply (or a network failure, code -1), with the server's message and code.
 */
public class ServerException extends Exception {

    private final int code;

    public ServerException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
