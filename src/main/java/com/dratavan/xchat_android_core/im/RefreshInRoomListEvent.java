package com.dratavan.xchat_android_core.im;

/** Asks the messages page to reload the followed users who are in a room. */
public class RefreshInRoomListEvent {
}
