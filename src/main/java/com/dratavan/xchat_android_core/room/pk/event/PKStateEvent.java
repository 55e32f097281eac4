package com.dratavan.xchat_android_core.room.pk.event;

import lombok.Data;

/** The room's vote PK was shown (create true) or taken away. */
@Data
public class PKStateEvent {
    private boolean create;
}
