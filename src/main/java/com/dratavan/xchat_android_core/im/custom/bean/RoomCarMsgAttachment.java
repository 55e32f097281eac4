/*
 * Holds a vehicle's effect details and the entering member in an immutable room message with a
 * fixed event code.
 */
package com.dratavan.xchat_android_core.im.custom.bean;

/** A member entered the room in a vehicle (uid, nick); the others play its effect (event 33). */
public class RoomCarMsgAttachment implements RoomEventAttachment {
    private final String effect;
    private final String viewUrl;
    private final int otherViewType;
    private final long uid;
    private final String nick;

    public RoomCarMsgAttachment(String effect, String viewUrl, int otherViewType, long uid, String nick) {
        this.effect = effect;
        this.viewUrl = viewUrl;
        this.otherViewType = otherViewType;
        this.uid = uid;
        this.nick = nick;
    }

    public String getEffect() {
        return effect;
    }

    public String getViewUrl() {
        return viewUrl;
    }

    public int getOtherViewType() {
        return otherViewType;
    }

    @Override
    public int getEvent() {
        // The same code for every instance; the vehicle data does not change it.
        return 33;
    }
}
