package com.dratavan.xchat_android_core.module_hall.hall.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * The hall (room group) and clan a user belongs to; either may be null, or have id 0 for none.
 */
@Data
public class ClanAndHallInfo implements Serializable {
    private Hall hall;
    private Clan clan;

    @Data
    public static class Hall implements Serializable {
        private long hallId;
        private String hallName;
        private int memberCount;
        private long ownerErbanNo;
        private String ownerAvatar;
        private long ownerUid;
    }

    @Data
    public static class Clan implements Serializable {
        private long id;
        private String name;
        private int clanMemberNum;
        private int clanHallNum;
        private String avatar;
        private String levelIcon;
    }
}
