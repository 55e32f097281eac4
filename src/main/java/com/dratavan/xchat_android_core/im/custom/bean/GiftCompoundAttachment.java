/*
 * Carries the three text parts of a gift-compound announcement in an immutable MsgBean, inside a
 * room message whose event code never changes.
 */
package com.dratavan.xchat_android_core.im.custom.bean;

import java.io.Serializable;

/** Someone compounded a gift: "nick msg giftName" (event 93). */
public class GiftCompoundAttachment implements RoomEventAttachment {
    private final MsgBean msgBean;

    public GiftCompoundAttachment(MsgBean msgBean) {
        this.msgBean = msgBean;
    }

    public MsgBean getMsgBean() {
        return msgBean;
    }

    @Override
    public int getEvent() {
        // Fixed for every instance and not taken from the message data.
        return 93;
    }

    /**
     * Serializable, so it can go through Java serialization. Its fields are final and set only by
     * the constructor.
     */
    public static class MsgBean implements Serializable {
        private final String nick;
        private final String msg;
        private final String giftName;

        public MsgBean(String nick, String msg, String giftName) {
            this.nick = nick;
            this.msg = msg;
            this.giftName = giftName;
        }

        public String getNick() {
            return nick;
        }

        public String getMsg() {
            return msg;
        }

        public String getGiftName() {
            return giftName;
        }
    }
}
