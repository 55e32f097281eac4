/*
 * Carries a room's TOP1 ranking notice in a room message. IMNetEaseManager turns it, like any
 * RoomEventAttachment arriving in the current room, into a RoomEvent with this event number and
 * the message it came in.
 */
package com.dratavan.xchat_android_core.im.custom.bean;

import java.io.Serializable;

/** A room reached TOP1 of a ranking: its title, the ranking's words and the room's uid (event 91). */
public class RoomRankAttachment implements RoomEventAttachment {
    private final MsgBean msgBean;

    public RoomRankAttachment(MsgBean msgBean) {
        this.msgBean = msgBean;
    }

    public MsgBean getMsgBean() {
        return msgBean;
    }

    @Override
    public int getEvent() {
        // Fixed value: every instance reports 91, whatever its bean holds.
        return 91;
    }

    /**
     * Serializable, and its fields are final and set once by the constructor.
     */
    public static class MsgBean implements Serializable {
        private final String title;
        private final String desc;
        private final long uid;

        public MsgBean(String title, String desc, long uid) {
            this.title = title;
            this.desc = desc;
            this.uid = uid;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public long getUid() {
            return uid;
        }
    }
}
