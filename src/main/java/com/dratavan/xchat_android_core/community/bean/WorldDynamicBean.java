package com.dratavan.xchat_android_core.community.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * A post (dynamic) in a world: who posted it, the world and the post's ids.
 */
@Data
public class WorldDynamicBean implements Serializable {
    private long uid;
    private long worldUid;
    private long worldId;
    private long dynamicId;
}
