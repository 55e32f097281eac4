package com.dratavan.xchat_android_core.room.queuing_mic.event;

/** The room's seat queue is empty. */
public class QueuingMicEmptyEvent {
}
