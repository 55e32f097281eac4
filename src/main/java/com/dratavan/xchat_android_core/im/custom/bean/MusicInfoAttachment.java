package com.dratavan.xchat_android_core.im.custom.bean;

import com.dratavan.xchat_android_core.room.ktv.bean.MusicInfo;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import lombok.Data;

/**
 * A KTV room message (first 27): second 271 a song chosen, 272 deleted, 273 a user's songs
 * deleted, 275 moved to the top, 279 the song ended, 2710 the song was cut; musicInfo the song.
 */
@Data
public class MusicInfoAttachment implements MsgAttachment {
    private final int first;
    private final int second;
    private MusicInfo musicInfo;
}
