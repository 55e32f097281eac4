/*
 * One follower row as parsed from the fans list reply; Lombok's @Data generates getters, setters,
 * equals, hashCode and toString for these fields.
 */
package com.dratavan.xchat_android_core.user.bean;

import com.dratavan.xchat_android_core.level.UserLevelVo;
import com.dratavan.xchat_android_core.noble.NobleInfo;

import java.io.Serializable;

import lombok.Data;

/**
 * A user who follows the signed-in user.
 */
@Data
public class FansInfo implements Serializable {
    private long uid;
    private String nick;
    private String avatar;
    private int gender;
    private String userDesc;
    private NobleInfo nobleUsers;
    private UserLevelVo userLevelVo;
}
