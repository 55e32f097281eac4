package com.dratavan.xchat_android_core.room.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * A voice room as the server describes it. The owner's uid is the room's uid; roomId is the id of
 * its IM chat room. onlineNum, serverRedEnvelopeSwitch and boxSwitchVo are also read and written
 * as fields.
 */
@Data
public class RoomInfo implements Serializable {
    /** type: a party room (normal, KTV, dating and PK modes). */
    public static final int ROOMTYPE_HOME_PARTY = 3;
    /** type: a CP room, the owner's seat and one more. */
    public static final int ROOMTYPE_CP = 5;
    /** type: a single-anchor room. */
    public static final int ROOMTYPE_SINGLE = 6;
    /** type: a mini-game room. */
    public static final int ROOMTYPE_GAME = 7;

    /** roomModeType: no play mode on. */
    public static final int ROOM_MODE_NORMAL = 0;
    public static final int ROOM_MODE_DATING = 1;
    /** roomModeType: members queue for the seats. */
    public static final int ROOM_MODE_QUEUING_MIC = 2;
    /** roomModeType: the in-room PK between seats. */
    public static final int ROOM_MODE_PK = 3;
    /** roomModeType: a mini-game is open in the party room. */
    public static final int ROOM_MODE_GAME = 4;
    public static final int ROOM_MODE_KTV = 5;
    /** roomModeType: a PK against another room. */
    public static final int ROOM_MODE_ANOTHER_PK = 6;

    private long uid;
    private long roomId;
    private int type;
    private int roomModeType;
    private String title;
    private String avatar;
    private String nick;
    private int gender;
    private String roomPwd;
    private String limitType;
    private String backPic;
    private String roomDesc;
    private String introduction;
    private String roomTypeLable;
    private long mgId;
    private String mgName;
    private int isPermitRoom;
    private int audioSdkType;
    private String trtcSig;
    private boolean valid;
    private boolean closeScreen;
    private boolean hasAnimationEffect;
    private boolean leaveMode;
    private boolean pureMode;
    private boolean showGiftValue;
    private boolean hasDragonGame;
    private boolean canOpenBlindDate;
    /** "1" choosing, "3" showing the choices; empty when dating is off. */
    private String blindDateState;
    private boolean roomFans;
    private boolean redEnvelopeOpen;
    private boolean showPkBeginTime;
    private long pkBeginTime;
    private long clearScreenTime;
    private List<String> speakTemplate;

    public int onlineNum;
    public boolean serverRedEnvelopeSwitch;
    public BoxSwitchVo boxSwitchVo;
}
