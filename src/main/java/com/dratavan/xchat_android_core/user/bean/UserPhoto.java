package com.dratavan.xchat_android_core.user.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * One of a user's photos, as the photo viewer pages through them.
 */
@Data
public class UserPhoto implements Serializable {
    private long pid;
    private String photoUrl;
}
