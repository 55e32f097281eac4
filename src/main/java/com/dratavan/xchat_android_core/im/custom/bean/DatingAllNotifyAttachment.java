package com.dratavan.xchat_android_core.im.custom.bean;

import com.dratavan.xchat_android_core.room.bean.DatingAllNotifyInfo;

/** A pair made in some dating room, told to every room (event 71). */
public class DatingAllNotifyAttachment implements RoomEventAttachment {
    private final DatingAllNotifyInfo datingAllNotifyInfo;

    public DatingAllNotifyAttachment(DatingAllNotifyInfo datingAllNotifyInfo) {
        this.datingAllNotifyInfo = datingAllNotifyInfo;
    }

    public DatingAllNotifyInfo getDatingAllNotifyInfo() {
        return datingAllNotifyInfo;
    }

    @Override
    public int getEvent() {
        return 71;
    }
}
