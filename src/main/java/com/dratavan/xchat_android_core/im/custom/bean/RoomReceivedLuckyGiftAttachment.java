/*
 * Carries a lucky-bag notice in a room message. Unlike the rank attachments, its event number is
 * chosen by whoever builds it, and IMNetEaseManager passes that number on as the RoomEvent's event
 * for messages of the current room.
 */
package com.dratavan.xchat_android_core.im.custom.bean;

import java.io.Serializable;

/**
 * Someone opened a lucky bag and got a gift worth goldPrice; a tap opens roomUid. event is 65 or 66,
 * both shown as the lucky-gift notice.
 */
public class RoomReceivedLuckyGiftAttachment implements RoomEventAttachment {
    /**
     * Stored as given and returned by getEvent(). Nothing here checks that it is 65 or 66.
     */
    private final int event;
    private final LuckyBagNoticeInfo luckyBagNoticeInfo;

    public RoomReceivedLuckyGiftAttachment(int event, LuckyBagNoticeInfo luckyBagNoticeInfo) {
        this.event = event;
        this.luckyBagNoticeInfo = luckyBagNoticeInfo;
    }

    @Override
    public int getEvent() {
        return event;
    }

    public LuckyBagNoticeInfo getLuckyBagNoticeInfo() {
        return luckyBagNoticeInfo;
    }

    /**
     * All five fields are final and set only by the constructor, so a notice cannot change after
     * it is built. Being Serializable, it can be passed along as one value.
     */
    public static class LuckyBagNoticeInfo implements Serializable {
        private final String nick;
        private final String luckyBagName;
        private final long goldPrice;
        private final String giftName;
        private final long roomUid;

        public LuckyBagNoticeInfo(String nick, String luckyBagName, long goldPrice, String giftName, long roomUid) {
            this.nick = nick;
            this.luckyBagName = luckyBagName;
            this.goldPrice = goldPrice;
            this.giftName = giftName;
            this.roomUid = roomUid;
        }

        public String getNick() {
            return nick;
        }

        public String getLuckyBagName() {
            return luckyBagName;
        }

        public long getGoldPrice() {
            return goldPrice;
        }

        public String getGiftName() {
            return giftName;
        }

        public long getRoomUid() {
            return roomUid;
        }
    }
}
