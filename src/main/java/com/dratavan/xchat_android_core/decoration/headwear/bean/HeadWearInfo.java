package com.dratavan.xchat_android_core.decoration.headwear.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * A headwear (avatar frame) the user owns; used is true while it is worn.
 */
@Data
public class HeadWearInfo implements Serializable {
    private int headwearId;
    private String headwearName;
    private String pic;
    private boolean used;
}
