/*
 * Wraps a DatingNotifyInfo in a room message with a fixed event code. The pick details go
 * unchanged to whoever reads getDatingNotifyInfo.
 */
package com.dratavan.xchat_android_core.im.custom.bean;

import com.dratavan.xchat_android_core.room.bean.DatingNotifyInfo;

/** A dating room's pick, played by the room effects (event 70). */
public class DatingAttachment implements RoomEventAttachment {
    private final DatingNotifyInfo datingNotifyInfo;

    public DatingAttachment(DatingNotifyInfo datingNotifyInfo) {
        this.datingNotifyInfo = datingNotifyInfo;
    }

    public DatingNotifyInfo getDatingNotifyInfo() {
        return datingNotifyInfo;
    }

    @Override
    public int getEvent() {
        // Returned for every instance, whatever the wrapped info holds.
        return 70;
    }
}
