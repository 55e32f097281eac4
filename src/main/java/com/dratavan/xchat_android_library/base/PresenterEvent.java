package com.dratavan.xchat_android_library.base;

/**
 * Lifecycle events of a presenter, for binding its streams.
 */
public enum PresenterEvent {
    CREATE,
    DESTROY
}
