package com.dratavan.xchat_android_core.room.queuing_mic.event;

/** The room's gift-effect switch changed: the room reads it again from the room info. */
public class HasAnimationEffect {
}
