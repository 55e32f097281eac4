package com.dratavan.xchat_android_core.room.pk.bean;

import java.util.List;

import lombok.Data;

/**
 * The room's vote PK: pkStatus 1 preparing, 2 fighting, 3 finished; the members of both teams
 * with their team id.
 */
@Data
public class RoomPkData {
    private int pkStatus;
    private List<Member> members;

    @Data
    public static class Member {
        private long uid;
        private int teamId;
    }
}
