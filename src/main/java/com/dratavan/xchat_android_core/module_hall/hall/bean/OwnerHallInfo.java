package com.dratavan.xchat_android_core.module_hall.hall.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * The hall a user owns or is in: hallId 0 is none. publicChatId / publicTeamId name the hall's
 * public chat team; publicChat says whether the asking user is in it.
 */
@Data
public class OwnerHallInfo implements Serializable {
    private long hallId;
    private String hallName;
    private long publicChatId;
    private String publicTeamId;
    private PublicChat publicChat;

    @Data
    public static class PublicChat implements Serializable {
        private boolean inChat;
    }
}
