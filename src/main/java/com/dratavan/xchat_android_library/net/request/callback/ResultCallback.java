package com.dratavan.xchat_android_library.net.request.callback;

/** The answer of a request: its data, or an error code and message. */
public abstract class ResultCallback<T> {

    public abstract void onSuccess(T data);

    public abstract void onFail(int code, String error);
}
