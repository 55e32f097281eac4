package com.dratavan.xchat_android_core.initial.bean;

import lombok.Data;

/**
 * The treasure-box part of the app config: the level from which the box opens.
 */
@Data
public class BoxInfo {
    private int openBoxSwitchLevelNo;
}
