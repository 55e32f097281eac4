// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk): the local in-memory IM of this build.
package com.netease.nimlib.sdk;

import java.io.Serializable;

/** Receives the events an observer is registered for; called on the main thread. */
public interface Observer<T> extends Serializable {
    void onEvent(T t);
}
