package com.dratavan.xchat_android_core.room.ktv.bean;

import java.util.List;

import lombok.Data;

/** A room's KTV state: the song being sung (null when none) and the songs users chose, in order. */
@Data
public class RoomMusicInfo {
    private MusicInfo singingMusicVo;
    private List<MusicInfo> userChooseMusicVos;
}
