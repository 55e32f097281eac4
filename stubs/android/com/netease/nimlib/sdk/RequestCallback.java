// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk): the local in-memory IM of this build.
package com.netease.nimlib.sdk;

/** The outcome of one IM request; called on the main thread. */
public interface RequestCallback<T> {
    void onSuccess(T result);

    void onFailed(int code);

    void onException(Throwable exception);
}
