// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk): the local in-memory IM of this build.
package com.netease.nimlib.sdk;

/**
 * The result of an IM request. The local IM does the work when the request is made; the callback
 * gets the stored outcome on the main thread.
 */
public class InvocationFuture<T> {
    private final T result;
    private final int code;

    private InvocationFuture(T result, int code) {
        this.result = result;
        this.code = code;
    }

    public static <T> InvocationFuture<T> success(T result) {
        return new InvocationFuture<>(result, ResponseCode.RES_SUCCESS);
    }

    public static <T> InvocationFuture<T> failed(int code) {
        return new InvocationFuture<>(null, code);
    }

    public void setCallback(RequestCallback<T> callback) {
        if (callback == null) {
            return;
        }
        NIMClient.runOnMain(() -> {
            if (code == ResponseCode.RES_SUCCESS) {
                callback.onSuccess(result);
            } else {
                callback.onFailed(code);
            }
        });
    }
}
