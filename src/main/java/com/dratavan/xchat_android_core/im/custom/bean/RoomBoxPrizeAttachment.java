package com.dratavan.xchat_android_core.im.custom.bean;

/**
 * A prize won from a box: nick won prizeNum of prizeName from boxTypeStr. event is how the room
 * shows it: 49 a text notice, 69 an animated notice, 96 and 97 the radish notice.
 */
public class RoomBoxPrizeAttachment implements RoomEventAttachment {
    private final int event;
    private final String nick;
    private final String boxTypeStr;
    private final String prizeName;
    private final int prizeNum;

    public RoomBoxPrizeAttachment(int event, String nick, String boxTypeStr, String prizeName, int prizeNum) {
        this.event = event;
        this.nick = nick;
        this.boxTypeStr = boxTypeStr;
        this.prizeName = prizeName;
        this.prizeNum = prizeNum;
    }

    @Override
    public int getEvent() {
        return event;
    }

    public String getNick() {
        return nick;
    }

    public String getBoxTypeStr() {
        return boxTypeStr;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public int getPrizeNum() {
        return prizeNum;
    }
}
