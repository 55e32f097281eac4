package com.dratavan.xchat_android_core.miniworld.bean;

import lombok.Data;

/**
 * A category of mini worlds (topics), shown as one tab of all topics.
 */
@Data
public class MiniWorldCategoryInfo {
    private int id;
    private String typeName;
}
