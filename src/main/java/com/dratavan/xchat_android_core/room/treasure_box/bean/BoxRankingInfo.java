package com.dratavan.xchat_android_core.room.treasure_box.bean;

import java.util.List;

import lombok.Data;

/**
 * One page of the treasure-box ranking: who won the most, highest first.
 */
@Data
public class BoxRankingInfo {
    private List<Item> rankings;

    /** One ranked user and the value of what they won. */
    @Data
    public static class Item {
        private long uid;
        private String nick;
        private long amount;
    }
}
