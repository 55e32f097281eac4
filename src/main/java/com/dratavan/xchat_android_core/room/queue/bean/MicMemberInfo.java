package com.dratavan.xchat_android_core.room.queue.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * A member on a seat (or picked as a gift target): who it is, where it sits and its game, dating
 * and PK state.
 */
@Data
public class MicMemberInfo implements Serializable {
    private String account;
    private String nick;
    private String avatar;
    private int gender;
    private int micPosition;
    /** 0 not in the game, 1 joined, 2 ready, 3 playing. */
    private int gameStatus;
    private boolean vipMic;
    private boolean hasSelectUser;
    private int selectMicPosition;
    private String capUrl;
    private boolean selected;
    private boolean roomOwnner;
    private boolean inPkMode;
    private int teamId;
}
