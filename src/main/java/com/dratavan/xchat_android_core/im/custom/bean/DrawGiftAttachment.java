package com.dratavan.xchat_android_core.im.custom.bean;

import java.util.List;

/** A doodle gift sent in the room: the gift and the points it was drawn at, each [x, y] (event 98). */
public class DrawGiftAttachment implements RoomEventAttachment {
    private final int giftId;
    private final List<List<Integer>> drawFixedArray;

    public DrawGiftAttachment(int giftId, List<List<Integer>> drawFixedArray) {
        this.giftId = giftId;
        this.drawFixedArray = drawFixedArray;
    }

    public int getGiftId() {
        return giftId;
    }

    public List<List<Integer>> getDrawFixedArray() {
        return drawFixedArray;
    }

    @Override
    public int getEvent() {
        return 98;
    }
}
