package com.dratavan.xchat_android_core.decoration.headwear.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * A nameplate the user owns: its id, name, picture and remaining days.
 */
@Data
public class NameplateInfo implements Serializable {
    private int nameplateId;
    private String name;
    private String pic;
    private int expireDays;
}
