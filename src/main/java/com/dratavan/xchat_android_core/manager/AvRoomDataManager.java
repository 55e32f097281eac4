package com.dratavan.xchat_android_core.manager;

import android.graphics.Point;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.lifecycle.MutableLiveData;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.bean.RoomMicInfo;
import com.dratavan.xchat_android_core.bean.RoomQueueInfo;
import com.dratavan.xchat_android_core.im.custom.bean.RoomPkBean;
import com.dratavan.xchat_android_core.room.bean.BoxSwitchVo;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.queue.bean.MicMemberInfo;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The state of the room the user is in: the room, its seats (mic queue), its managers and the
 * user's own flags in it. The room screens read and write it directly; the IM facade fills the
 * seats and members.
 */
public class AvRoomDataManager {
    /** The dating room's VIP seat. */
    public static final int DATING_VIP_MIC_POSITION = 999;
    /** The seat of the room owner (the presider in dating mode). */
    public static final int OWNER_MIC_POSITION = -1;

    private static final AvRoomDataManager INSTANCE = new AvRoomDataManager();

    public static AvRoomDataManager get() {
        return INSTANCE;
    }

    /** The room the user is in, null outside a room. */
    public RoomInfo mCurrentRoomInfo;
    public EnterChatRoomResultData mEnterChatRoomResultData;
    /** The user's last IM state in the room. */
    public ChatRoomStatusChangeData chatRoomStatusChangeData;
    /** Seat position (-1 the owner's seat) to seat. */
    public final SparseArray<RoomQueueInfo> mMicQueueMemberMap = new SparseArray<>();
    /** Seat position to the seat's centre on screen, filled by the seat views. */
    public final SparseArray<Point> mMicPointMap = new SparseArray<>();
    public final List<ChatRoomMember> mRoomManagerList = new ArrayList<>();
    public ChatRoomMember mRoomCreateMember;
    public final MutableLiveData<RoomPkBean> roomPkLiveData = new MutableLiveData<>();
    public BoxSwitchVo mBoxSwitchVo;
    /** Quick phrases offered under the input box. */
    public List<String> phrases;
    /** The owner's nick, avatar and gender, shown on the owner's seat when it is empty. */
    public String nick;
    public String avatar;
    public int gender;
    public String trtcSig;
    /** Messages older than this were cleared from the public screen. */
    public long clearScreenTime;
    public boolean showPkBeginTime;
    public long pkBeginTime;

    /** The microphone is closed and must be opened before speaking. */
    public boolean mIsNeedOpenMic = true;
    /** Gift effects are played; haveSelfChange is set once the user switched them. */
    public boolean mIsNeedGiftEffect = true;
    public boolean haveSelfChange;
    /** The user follows this room. */
    public boolean isRoomFans;
    /** The user applied for a seat in queuing or PK mode. */
    public boolean myIsInQueue;
    public boolean haveStartDragon;
    public boolean isFromMentoring;

    private final List<ChatRoomMember> superAdminList = new ArrayList<>();
    private final List<ChatRoomMessage> messages = new ArrayList<>();
    private boolean redEnvelopeOpen;
    private boolean allowedToPlayTogether;
    private long lastEnterRoomUid;

    private AvRoomDataManager() {
    }

    /** The owner's uid of the current room, 0 outside a room. */
    public long getRoomUid() {
        return mCurrentRoomInfo == null ? 0 : mCurrentRoomInfo.getUid();
    }

    /** The IM chat-room id of the current room, 0 outside a room. */
    public long getRoomId() {
        return mCurrentRoomInfo == null ? 0 : mCurrentRoomInfo.getRoomId();
    }

    private static String currentAccount() {
        return String.valueOf(AuthModel.get().getCurrentUid());
    }

    /** Whether the user owns the current room. */
    public boolean isRoomOwner() {
        return isRoomOwner(currentAccount());
    }

    public boolean isRoomOwner(String account) {
        return mCurrentRoomInfo != null && !TextUtils.isEmpty(account)
                && account.equals(String.valueOf(mCurrentRoomInfo.getUid()));
    }

    /** Whether the account is the user's own. */
    public boolean isOwner(String account) {
        return account != null && account.equals(currentAccount());
    }

    /** Whether the user is one of the room's managers. */
    public boolean isRoomAdmin() {
        return isRoomAdmin(currentAccount());
    }

    public boolean isRoomAdmin(String account) {
        return containsAccount(mRoomManagerList, account);
    }

    /** The owner or a manager. */
    public boolean isManager() {
        return isRoomOwner() || isRoomAdmin();
    }

    /** Whether the user is one of the room's super admins. */
    public boolean isSuperAdmin() {
        return containsAccount(superAdminList, currentAccount());
    }

    /** The current room's super admins (as members). */
    public List<ChatRoomMember> getSuperAdminList() {
        return superAdminList;
    }

    public void setAllRoomSuperAdminList(List<ChatRoomMember> superAdmins) {
        superAdminList.clear();
        if (superAdmins != null) {
            superAdminList.addAll(superAdmins);
        }
    }

    private static boolean containsAccount(List<ChatRoomMember> members, String account) {
        if (TextUtils.isEmpty(account)) {
            return false;
        }
        for (ChatRoomMember member : members) {
            if (account.equals(member.getAccount())) {
                return true;
            }
        }
        return false;
    }

    private int roomType() {
        return mCurrentRoomInfo == null ? 0 : mCurrentRoomInfo.getType();
    }

    private int roomMode() {
        return mCurrentRoomInfo == null ? RoomInfo.ROOM_MODE_NORMAL : mCurrentRoomInfo.getRoomModeType();
    }

    public boolean isCpRoom() {
        return roomType() == RoomInfo.ROOMTYPE_CP;
    }

    public boolean isSingleRoom() {
        return roomType() == RoomInfo.ROOMTYPE_SINGLE;
    }

    public boolean isDatingMode() {
        return roomMode() == RoomInfo.ROOM_MODE_DATING;
    }

    public boolean isQueuingMicro() {
        return roomMode() == RoomInfo.ROOM_MODE_QUEUING_MIC;
    }

    public boolean isRoomInQueuingMicMode(RoomInfo roomInfo) {
        return roomInfo != null && roomInfo.getRoomModeType() == RoomInfo.ROOM_MODE_QUEUING_MIC;
    }

    public boolean isOpenPKMode() {
        return roomMode() == RoomInfo.ROOM_MODE_PK;
    }

    public boolean isOpenGame() {
        return roomMode() == RoomInfo.ROOM_MODE_GAME;
    }

    public boolean isOpenKTV() {
        return roomMode() == RoomInfo.ROOM_MODE_KTV;
    }

    /** A PK against another room is on. */
    public boolean isOpenAnotherPKMode() {
        return roomMode() == RoomInfo.ROOM_MODE_ANOTHER_PK;
    }

    public boolean isLeaveMode() {
        return mCurrentRoomInfo != null && mCurrentRoomInfo.isLeaveMode();
    }

    public boolean isOpenPureMode() {
        return mCurrentRoomInfo != null && mCurrentRoomInfo.isPureMode();
    }

    public boolean isCloseScreen() {
        return mCurrentRoomInfo != null && mCurrentRoomInfo.isCloseScreen();
    }

    public boolean isShowGiftValue() {
        return mCurrentRoomInfo != null && mCurrentRoomInfo.isShowGiftValue();
    }

    /** The room sends its red packets to the whole server. */
    public boolean isOpenRedPackage() {
        return mCurrentRoomInfo != null && mCurrentRoomInfo.isServerRedEnvelopeSwitch();
    }

    public boolean hasDragonGame() {
        return mCurrentRoomInfo != null && mCurrentRoomInfo.isHasDragonGame();
    }

    /** Red packets can be sent in this room. */
    public boolean isRedEnvelopeOpen() {
        return redEnvelopeOpen;
    }

    public void setRedEnvelopeOpen(boolean redEnvelopeOpen) {
        this.redEnvelopeOpen = redEnvelopeOpen;
    }

    public boolean isAllowedToPlayTogether() {
        return allowedToPlayTogether;
    }

    public void setAllowedToPlayTogether(boolean allowedToPlayTogether) {
        this.allowedToPlayTogether = allowedToPlayTogether;
    }

    /**
     * True when the room with this uid was not the last one asked about; the uid is remembered, so
     * asking again for the same room gives false.
     */
    public boolean isFirstEnterRoomOrChangeOtherRoom(long roomUid) {
        boolean changed = roomUid != lastEnterRoomUid;
        lastEnterRoomUid = roomUid;
        return changed;
    }

    /** The seat the account sits on, Integer.MIN_VALUE when it sits on none. */
    public int getMicPosition(String account) {
        if (TextUtils.isEmpty(account)) {
            return Integer.MIN_VALUE;
        }
        for (int i = 0; i < mMicQueueMemberMap.size(); i++) {
            MicMemberInfo member = mMicQueueMemberMap.valueAt(i).mChatRoomMember;
            if (member != null && account.equals(member.getAccount())) {
                return mMicQueueMemberMap.keyAt(i);
            }
        }
        return Integer.MIN_VALUE;
    }

    public int getMicPosition(long uid) {
        return getMicPosition(String.valueOf(uid));
    }

    public boolean isOnMic(String account) {
        return getMicPosition(account) != Integer.MIN_VALUE;
    }

    public boolean isOnMic(long uid) {
        return isOnMic(String.valueOf(uid));
    }

    public boolean checkIsOnMicByAccount(String account) {
        return isOnMic(account);
    }

    /** Whether the user sits on a seat. */
    public boolean isOwnerOnMic() {
        return isOnMic(currentAccount());
    }

    /** In dating mode the presider sits on the owner's seat. */
    public boolean isPreside(long uid) {
        return getMicPosition(uid) == OWNER_MIC_POSITION;
    }

    /** Whether the user has a VIP level (known for the signed-in user only). */
    public boolean isDatingVip(long uid) {
        UserInfo info = UserModel.get().getCacheLoginUserInfo();
        return info != null && info.getUid() == uid && info.getUserVipInfoVO() != null
                && info.getUserVipInfoVO().getVipLevel() > 0;
    }

    public boolean isDatingVipMic(int position) {
        return position == DATING_VIP_MIC_POSITION;
    }

    public RoomQueueInfo getRoomQueueMemberInfoByMicPosition(int position) {
        return mMicQueueMemberMap.get(position);
    }

    public RoomQueueInfo getRoomQueueMemberInfoByAccount(String account) {
        int position = getMicPosition(account);
        return position == Integer.MIN_VALUE ? null : mMicQueueMemberMap.get(position);
    }

    /** The number of seats taken. */
    public int getOnMicUserCount() {
        int count = 0;
        for (int i = 0; i < mMicQueueMemberMap.size(); i++) {
            if (mMicQueueMemberMap.valueAt(i).mChatRoomMember != null) {
                count++;
            }
        }
        return count;
    }

    /** The number of seats of the (mini-)game room. */
    public int getMgMicNum() {
        return mMicQueueMemberMap.size();
    }

    /** The lowest free, unlocked seat including the owner's, Integer.MIN_VALUE when none. */
    public int findFreePosition() {
        return findFreePosition(Integer.MIN_VALUE);
    }

    /** The lowest free, unlocked seat other than the owner's, Integer.MIN_VALUE when none. */
    public int findFreePositionNoOwner() {
        return findFreePosition(0);
    }

    /** A free seat to join the game on, Integer.MIN_VALUE when the game is full. */
    public int findGamePosition() {
        return findFreePosition(Integer.MIN_VALUE);
    }

    private int findFreePosition(int lowest) {
        for (int i = 0; i < mMicQueueMemberMap.size(); i++) {
            int position = mMicQueueMemberMap.keyAt(i);
            RoomQueueInfo info = mMicQueueMemberMap.valueAt(i);
            RoomMicInfo micInfo = info.mRoomMicInfo;
            if (position >= lowest && info.mChatRoomMember == null && (micInfo == null || !micInfo.isMicLock())) {
                return position;
            }
        }
        return Integer.MIN_VALUE;
    }

    /** Someone on a seat is playing the game. */
    public boolean isGamePlaying() {
        for (int i = 0; i < mMicQueueMemberMap.size(); i++) {
            MicMemberInfo member = mMicQueueMemberMap.valueAt(i).mChatRoomMember;
            if (member != null && member.getGameStatus() == 3) {
                return true;
            }
        }
        return false;
    }

    /** The user is playing the game. */
    public boolean isSelfGamePlaying() {
        RoomQueueInfo info = getRoomQueueMemberInfoByAccount(currentAccount());
        return info != null && info.mChatRoomMember != null && info.mChatRoomMember.getGameStatus() == 3;
    }

    /** Copies the member's nick, avatar and entry extension onto the seat it sits on. */
    public void updateQueueChatRoomMemberExtension(ChatRoomMember chatRoomMember) {
        RoomQueueInfo info = getRoomQueueMemberInfoByAccount(chatRoomMember.getAccount());
        if (info == null) {
            return;
        }
        MicMemberInfo member = info.mChatRoomMember;
        member.setNick(chatRoomMember.getNick());
        member.setAvatar(chatRoomMember.getAvatar());
        Map<String, Object> extension = chatRoomMember.getExtension();
        if (extension != null) {
            if (extension.get("gender") instanceof Number) {
                member.setGender(((Number) extension.get("gender")).intValue());
            }
            if (extension.get("capUrl") instanceof String) {
                member.setCapUrl((String) extension.get("capUrl"));
            }
        }
    }

    /** Forgets a member who left: as manager, and as creator. */
    public void removeChatRoomMember(String account) {
        if (TextUtils.isEmpty(account)) {
            return;
        }
        for (int i = mRoomManagerList.size() - 1; i >= 0; i--) {
            if (account.equals(mRoomManagerList.get(i).getAccount())) {
                mRoomManagerList.remove(i);
            }
        }
        if (mRoomCreateMember != null && account.equals(mRoomCreateMember.getAccount())) {
            mRoomCreateMember = null;
        }
    }

    /** The public-screen messages of the current room, oldest first. */
    public List<ChatRoomMessage> getChatRoomMessages() {
        return messages;
    }

    /** Shows a message on the public screen (see IMNetEaseManager.addMessages). */
    public void addChatRoomMessage(ChatRoomMessage message) {
        IMNetEaseManager.get().addMessages(message);
    }

    void storeChatRoomMessage(ChatRoomMessage message) {
        messages.add(message);
    }

    /**
     * Drops the public-screen messages; with leaveRoom also everything about the room, for leaving
     * it. The user's choices that outlive a room (gift effects) stay.
     */
    public void chatRoomDataRelease(boolean leaveRoom) {
        messages.clear();
        if (!leaveRoom) {
            return;
        }
        mCurrentRoomInfo = null;
        mEnterChatRoomResultData = null;
        chatRoomStatusChangeData = null;
        mMicQueueMemberMap.clear();
        mMicPointMap.clear();
        mRoomManagerList.clear();
        mRoomCreateMember = null;
        superAdminList.clear();
        roomPkLiveData.postValue(null);
        mBoxSwitchVo = null;
        phrases = null;
        nick = null;
        avatar = null;
        gender = 0;
        trtcSig = null;
        clearScreenTime = 0;
        showPkBeginTime = false;
        pkBeginTime = 0;
        mIsNeedOpenMic = true;
        isRoomFans = false;
        myIsInQueue = false;
        haveStartDragon = false;
        isFromMentoring = false;
        redEnvelopeOpen = false;
    }
}
