package com.dratavan.xchat_android_core.room.ktv.event;

import com.dratavan.xchat_android_core.room.ktv.bean.MusicInfo;

import lombok.Data;

/**
 * A change of the room's song queue, posted on the RxBus: 1 and 7 KTV closed or queue cleared,
 * 2 the next song is sung, 3 a song deleted, 4 a song chosen, 5 and 6 a user's songs deleted,
 * 10 a choice was made on this device, 11 the queue was loaded, 12 a song ended.
 */
@Data
public class KtvEvent {
    private final int type;
    private final MusicInfo musicInfo;

    public static KtvEvent newInstance(int type, MusicInfo musicInfo) {
        return new KtvEvent(type, musicInfo);
    }
}
