package com.dratavan.xchat_android_core.room.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * The treasure-box entry of a room: whether it is on, its icon and when the diamond box opens.
 */
@Data
public class BoxSwitchVo implements Serializable {
    private boolean openBoxSwitch;
    private String openBoxIcon;
    private String diamondBoxOpenTime;
}
