/*
 * Holds a skill-card notice as nested beans, from entity to layout to a title item and a list of
 * content items. Lombok @Data supplies their getters, setters, equals and toString, and every
 * field stays null until set.
 */
package com.dratavan.xchat_android_core.im.custom.bean;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/** A skill-card notice laid out as a title and content lines. */
@Data
public class SkillMsgAttachment implements MsgAttachment {
    private Entity entity;

    @Data
    public static class Entity implements Serializable {
        private Layout layout;
    }

    @Data
    public static class Layout implements Serializable {
        private Item title;
        private List<Item> contents;
    }

    @Data
    public static class Item implements Serializable {
        private String content;
    }
}
