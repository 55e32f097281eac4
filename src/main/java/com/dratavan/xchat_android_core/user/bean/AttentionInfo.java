package com.dratavan.xchat_android_core.user.bean;

import com.dratavan.xchat_android_core.level.UserLevelVo;
import com.dratavan.xchat_android_core.noble.NobleInfo;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;

import java.io.Serializable;

import lombok.Data;

/**
 * A user the signed-in user follows; userInRoom is the room they are in now, null when in none.
 */
@Data
public class AttentionInfo implements Serializable {
    private long uid;
    private String nick;
    private String avatar;
    private int gender;
    private String userDesc;
    public NobleInfo nobleUsers;
    public UserLevelVo userLevelVo;
    private RoomInfo userInRoom;
}
