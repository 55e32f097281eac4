package com.dratavan.xchat_android_core.miniworld.event;

/** Posted when the server has the user in a voice room. */
public class AudioPartyOpenEvent {
}
