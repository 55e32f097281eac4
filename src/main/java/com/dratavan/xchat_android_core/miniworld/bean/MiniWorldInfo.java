package com.dratavan.xchat_android_core.miniworld.bean;

import lombok.Data;

/**
 * A mini world (topic): its name, description and member count.
 */
@Data
public class MiniWorldInfo {
    private long id;
    private String name;
    private String description;
    private int memberNum;
}
