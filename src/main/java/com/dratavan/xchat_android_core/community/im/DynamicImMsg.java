package com.dratavan.xchat_android_core.community.im;

import java.io.Serializable;

/**
 * A world dynamic handed to the share screen: who published it, its world and its id.
 */
public class DynamicImMsg implements Serializable {

    private long publishUid;
    private long worldId;
    private long dynamicId;

    public DynamicImMsg(long publishUid, long worldId, long dynamicId) {
        this.publishUid = publishUid;
        this.worldId = worldId;
        this.dynamicId = dynamicId;
    }

    public long getPublishUid() {
        return publishUid;
    }

    public long getWorldId() {
        return worldId;
    }

    public long getDynamicId() {
        return dynamicId;
    }
}
