// Server stand-in: a failed reply.
package com.mango.yinyou.server;

/**
 * Thrown by a handler for a failed reply: the reply carries this code (never 200) and message.
 */
public class ApiError extends RuntimeException {

    public static final int BAD_INPUT = 400;
    public static final int NOT_SIGNED_IN = 401;

    final int code;

    public ApiError(int code, String message) {
        super(message);
        this.code = code;
    }
}
