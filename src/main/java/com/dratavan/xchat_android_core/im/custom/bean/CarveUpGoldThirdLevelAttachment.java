package com.dratavan.xchat_android_core.im.custom.bean;

/** The third (highest) level of a carve-up of gold, announced to everyone. */
public class CarveUpGoldThirdLevelAttachment extends CarveUpGoldAttachment {

    public CarveUpGoldThirdLevelAttachment(String nick, long goldNum) {
        super(nick, goldNum);
    }
}
