package com.dratavan.xchat_android_core.home.event;

/** Asks the room screen to open its share dialog. */
public class ShareRoomEvent {
}
