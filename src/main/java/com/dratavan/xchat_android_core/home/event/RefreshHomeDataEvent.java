package com.dratavan.xchat_android_core.home.event;

/**
 * Posted by a pull-to-refresh on a home page: every home list on screen loads again.
 */
public class RefreshHomeDataEvent {
}
