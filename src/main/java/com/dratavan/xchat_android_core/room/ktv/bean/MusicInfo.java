package com.dratavan.xchat_android_core.room.ktv.bean;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * A song of the KTV library, or one entry of a room's queue: uid and nick are then the user who
 * chose it. An entry is that user's choice of that song, whoever last acted on it (operationUid,
 * operationNick: the user named in the room message).
 */
@Data
@EqualsAndHashCode(of = {"musicId", "uid"})
public class MusicInfo {
    private long musicId;
    private String musicName;
    private String singer;
    private String musicUrl;
    private String uploader;
    private long uid;
    private String nick;
    private long operationUid;
    private String operationNick;
}
