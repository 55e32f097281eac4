package com.dratavan.xchat_android_library.network.http.callback;

/** The outcome of a request: its result, or a failure code with its message. */
public interface RequestCallback<T> {
    void onSuccess(T data);

    void onFail(int code, String error);
}
