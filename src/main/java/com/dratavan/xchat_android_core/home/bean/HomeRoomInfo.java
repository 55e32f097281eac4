package com.dratavan.xchat_android_core.home.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * A room as the home lists show it. uid is the room owner's uid (the key AVRoomActivity opens);
 * the followed-room lists fill roomUid, roomName, roomAvatar and roomOnlineNum instead. itemType
 * picks the row of the multi-item lists (1 room, 2 banner row holding bannerVoList, 3 room with a
 * broadcast message).
 */
@Data
public class HomeRoomInfo implements MultiItemEntity, Serializable {
    private long uid;
    private long roomUid;
    private String title;
    private String avatar;
    private long erbanNo;
    private int onlineNum;
    private int roomOnlineNum;
    private String roomName;
    private String roomAvatar;
    private String roomDesc;
    private String tagPict;
    private boolean isCrossPking;
    private List<MicUser> micUsers;
    private boolean isValid;
    private String mgName;
    /** Mini-game state: 1 playing. */
    private int state;
    private String nick;
    private int gender;
    private int itemType;
    private String broadMsg;
    private List<BannerInfo> bannerVoList;
    /** A pick (fastPick, pickResource) found a room to enter. */
    private boolean isPick;
    /** A pick found none and the user should open a room of their own. */
    private boolean isNeedOpenSelfRoom;

    /** A user on a seat of the room. */
    @Data
    public static class MicUser implements Serializable {
        private long uid;
        private String avatar;
    }
}
