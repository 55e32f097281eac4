package com.dratavan.xchat_android_core.user.bean;

import com.dratavan.xchat_android_core.decoration.car.bean.CarInfo;
import com.dratavan.xchat_android_core.level.UserLevelVo;
import com.dratavan.xchat_android_core.noble.NobleInfo;
import com.dratavan.xchat_android_core.vip.UserVipInfo;

import java.io.Serializable;
import java.util.ArrayList;

import lombok.Data;

/**
 * A user as the server describes them. birth is a time in milliseconds; gender 1 is male, 2
 * female. gameStatus is the user's state in a room's mini-game (0 out, 1 joined, 2 ready, 3
 * playing).
 */
@Data
public class UserInfo implements Serializable {
    /** Key of the entrance effect in a member-in notification's extension. */
    public static final String ENTER_ROOM_EFFECTS = "enterRoomEffects";

    private long uid;
    private long erbanNo;
    private boolean hasPrettyErbanNo;
    private String nick;
    private String avatar;
    private int gender;
    private long birth;
    private String userDesc;
    private String userVoice;
    private long hallId;
    private ArrayList<JoinWorldInfo> joinWorlds;
    private NobleInfo nobleUsers;
    private UserLevelVo userLevelVo;
    private UserVipInfo userVipInfoVO;
    private CarInfo carInfo;
    private boolean firstCharge;
    private boolean showLimitCharge;
    private long limitChargeEndTime;
    private boolean review;
    private boolean parentMode;
    private boolean bindPhone;
    private boolean bindPaymentPwd;
    private int gameStatus;

    /** Drops the world from the joined worlds. */
    public void removeWorld(long worldId) {
        if (joinWorlds != null) {
            joinWorlds.removeIf(world -> world.getWorldId() == worldId);
        }
    }
}
