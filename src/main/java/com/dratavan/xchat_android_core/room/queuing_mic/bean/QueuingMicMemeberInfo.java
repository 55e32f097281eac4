package com.dratavan.xchat_android_core.room.queuing_mic.bean;

import java.io.Serializable;

import lombok.Data;

/** A member waiting in the room's seat queue. */
@Data
public class QueuingMicMemeberInfo implements Serializable {
    private long uid;
    private String nick;
    private String avatar;
}
