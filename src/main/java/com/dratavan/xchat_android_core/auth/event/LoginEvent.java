package com.dratavan.xchat_android_core.auth.event;

/**
 * Posted on the EventBus after a sign-in succeeded.
 */
public class LoginEvent {
}
