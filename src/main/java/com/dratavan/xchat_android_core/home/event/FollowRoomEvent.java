package com.dratavan.xchat_android_core.home.event;

/** Asks the room screen to follow the current room. */
public class FollowRoomEvent {
}
