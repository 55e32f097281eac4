/*
 * Carries a single-anchor room's ranking notice in a room message. It reaches the room screens
 * through IMNetEaseManager's RoomEventAttachment branch, as a RoomEvent with event 89 and the
 * message it came in.
 */
package com.dratavan.xchat_android_core.im.custom.bean;

import java.io.Serializable;

/** A single-anchor room's anchor made a ranking: the anchor, the words and the room's uid (event 89). */
public class SingleRoomRankAttachment implements RoomEventAttachment {
    private final MsgBean msgBean;

    public SingleRoomRankAttachment(MsgBean msgBean) {
        this.msgBean = msgBean;
    }

    public MsgBean getMsgBean() {
        return msgBean;
    }

    @Override
    public int getEvent() {
        // Fixed value: every instance reports 89, which tells it apart from the room-ranking
        // notice, which reports 91.
        return 89;
    }

    public static class MsgBean implements Serializable {
        private final String nick;
        private final String desc;
        private final String avatar;
        private final long uid;

        public MsgBean(String nick, String desc, String avatar, long uid) {
            this.nick = nick;
            this.desc = desc;
            this.avatar = avatar;
            this.uid = uid;
        }

        public String getNick() {
            return nick;
        }

        public String getDesc() {
            return desc;
        }

        public String getAvatar() {
            return avatar;
        }

        public long getUid() {
            return uid;
        }
    }
}
