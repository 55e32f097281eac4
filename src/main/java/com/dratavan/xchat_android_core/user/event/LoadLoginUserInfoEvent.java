package com.dratavan.xchat_android_core.user.event;

/**
 * The signed-in user's info was cached for the first time since sign-in (EventBus).
 */
public class LoadLoginUserInfoEvent {
}
