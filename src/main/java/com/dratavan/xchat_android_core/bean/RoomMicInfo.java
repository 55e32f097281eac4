package com.dratavan.xchat_android_core.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * The state of one seat: locked (nobody may go up) and muted (the member on it may not speak).
 */
@Data
public class RoomMicInfo implements Serializable {
    private int position;
    private boolean micLock;
    private boolean micMute;
}
