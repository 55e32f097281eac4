package com.dratavan.xchat_android_core.miniworld.event;

import lombok.Data;

/** The login user joined (join) or left a world (an interest group). */
@Data
public class MiniWorldStateChangedEvent {
    private boolean join;
    private long worldId;
}
