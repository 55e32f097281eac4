package com.dratavan.xchat_android_core.room.ktv.event;

import lombok.Data;

/** The number of songs now in the room's queue. */
@Data
public class MusicCountEvent {
    private final int count;
}
