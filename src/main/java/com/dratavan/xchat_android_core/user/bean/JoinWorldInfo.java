package com.dratavan.xchat_android_core.user.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * A world (interest group) a user has joined.
 */
@Data
public class JoinWorldInfo implements Serializable {
    private long worldId;
}
