package com.dratavan.xchat_android_core.user.event;

/**
 * The signed-in user's cached info was replaced by the server's (EventBus).
 */
public class LoginUserInfoUpdateEvent {
}
