package com.dratavan.xchat_android_core.mentoring_relationship.bean;

import lombok.Data;

/** A new user who may be taken as an apprentice. */
@Data
public class GrabApprenticesInfo {
    private long uid;
    private String nick;
    private String avatar;
}
