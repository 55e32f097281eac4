package com.dratavan.xchat_android_core.room.queuing_mic.event;

/** The room's seat queue has members: the room shows its queue. */
public class QueuingMicNotEmptyEvent {
}
