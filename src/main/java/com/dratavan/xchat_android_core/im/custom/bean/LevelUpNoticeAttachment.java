package com.dratavan.xchat_android_core.im.custom.bean;

/** A user's level-up, played as the SVGA at picUrl with the message; a tap opens roomUid (event 68). */
public class LevelUpNoticeAttachment implements RoomEventAttachment {
    private final String message;
    private final String picUrl;
    private final long roomUid;

    public LevelUpNoticeAttachment(String message, String picUrl, long roomUid) {
        this.message = message;
        this.picUrl = picUrl;
        this.roomUid = roomUid;
    }

    public String getMessage() {
        return message;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public long getRoomUid() {
        return roomUid;
    }

    @Override
    public int getEvent() {
        return 68;
    }
}
