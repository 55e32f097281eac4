package com.dratavan.xchat_android_core.manager;

import com.dratavan.xchat_android_core.bean.RoomQueueInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftMultiReceiverInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftReceiveInfo;
import com.dratavan.xchat_android_core.gift.bean.LuckyBagGifts;
import com.dratavan.xchat_android_core.gift.bean.MultiGiftReceiveInfo;
import com.dratavan.xchat_android_core.magic.bean.MagicReceivedInfo;
import com.dratavan.xchat_android_core.magic.bean.MultiMagicReceivedInfo;
import com.dratavan.xchat_android_core.im.custom.bean.RoomCarMsgAttachment;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

/**
 * Something that happened in the current room, published by IMNetEaseManager. event is the code
 * the room screens switch on; the other fields are set as the code needs them.
 */
public class RoomEvent {
    /** The user entered the room. */
    public static final int ENTER_ROOM = 1;
    /** The user was put out of the room (reason). */
    public static final int KICK_OUT_ROOM = 2;
    /** A message was added to the public screen (chatRoomMessage). */
    public static final int RECEIVE_MSG = 3;
    /** The room's owner invites the user up to a seat (account: the inviter, micPosition). */
    public static final int INVITE_UP_MIC = 5;
    /** A member left the room (account). */
    public static final int ROOM_MEMBER_EXIT = 8;
    /** A seat was locked, unlocked, muted or unmuted (micPosition, posState 1 when locked). */
    public static final int MIC_STATE_CHANGE = 7;
    /** A seat got or lost its member (micPosition, account, roomQueueInfo). */
    public static final int QUEUE_MEMBER_CHANGE = 9;
    /** The room's info changed. */
    public static final int ROOM_INFO_UPDATE = 10;
    /** Someone entered the room (chatRoomMessage: a member-in notification). */
    public static final int ROOM_MEMBER_IN = 67;

    private int event;
    private String account;
    private int micPosition;
    private int posState;
    private String message;
    private ChatRoomKickOutEvent reason;
    private RoomQueueInfo roomQueueInfo;
    private ChatRoomMessage chatRoomMessage;
    /** The gift and magic payloads the room shell shows in its gift effects (events 34, 35, 39, 40, 53, 61-64). */
    private GiftReceiveInfo giftReceiveInfo;
    private MultiGiftReceiveInfo multiGiftReceiveInfo;
    private LuckyBagGifts luckygiftMultiReceiverInfo;
    private MagicReceivedInfo magicReceivedInfo;
    private GiftMultiReceiverInfo giftMultiReceiverInfo;
    private MultiMagicReceivedInfo multiMagicReceivedInfo;
    /** The vehicle another member entered in (event 33). */
    public RoomCarMsgAttachment mRoomCarMsgAttachment;

    public int getEvent() {
        return event;
    }

    public RoomEvent setEvent(int event) {
        this.event = event;
        return this;
    }

    public String getAccount() {
        return account;
    }

    public RoomEvent setAccount(String account) {
        this.account = account;
        return this;
    }

    public int getMicPosition() {
        return micPosition;
    }

    public RoomEvent setMicPosition(int micPosition) {
        this.micPosition = micPosition;
        return this;
    }

    public int getPosState() {
        return posState;
    }

    public RoomEvent setPosState(int posState) {
        this.posState = posState;
        return this;
    }

    /** A text to show, e.g. why a gift could not be sent. */
    public String getMessage() {
        return message;
    }

    public RoomEvent setMessage(String message) {
        this.message = message;
        return this;
    }

    public ChatRoomKickOutEvent getReason() {
        return reason;
    }

    public RoomEvent setReason(ChatRoomKickOutEvent reason) {
        this.reason = reason;
        return this;
    }

    public RoomQueueInfo getRoomQueueInfo() {
        return roomQueueInfo;
    }

    public RoomEvent setRoomQueueInfo(RoomQueueInfo roomQueueInfo) {
        this.roomQueueInfo = roomQueueInfo;
        return this;
    }

    public ChatRoomMessage getChatRoomMessage() {
        return chatRoomMessage;
    }

    public RoomEvent setChatRoomMessage(ChatRoomMessage chatRoomMessage) {
        this.chatRoomMessage = chatRoomMessage;
        return this;
    }

    public GiftReceiveInfo getGiftReceiveInfo() {
        return giftReceiveInfo;
    }

    public RoomEvent setGiftReceiveInfo(GiftReceiveInfo giftReceiveInfo) {
        this.giftReceiveInfo = giftReceiveInfo;
        return this;
    }

    public MultiGiftReceiveInfo getMultiGiftReceiveInfo() {
        return multiGiftReceiveInfo;
    }

    public RoomEvent setMultiGiftReceiveInfo(MultiGiftReceiveInfo multiGiftReceiveInfo) {
        this.multiGiftReceiveInfo = multiGiftReceiveInfo;
        return this;
    }

    public LuckyBagGifts getLuckygiftMultiReceiverInfo() {
        return luckygiftMultiReceiverInfo;
    }

    public RoomEvent setLuckygiftMultiReceiverInfo(LuckyBagGifts luckygiftMultiReceiverInfo) {
        this.luckygiftMultiReceiverInfo = luckygiftMultiReceiverInfo;
        return this;
    }

    public MagicReceivedInfo getMagicReceivedInfo() {
        return magicReceivedInfo;
    }

    public RoomEvent setMagicReceivedInfo(MagicReceivedInfo magicReceivedInfo) {
        this.magicReceivedInfo = magicReceivedInfo;
        return this;
    }

    public GiftMultiReceiverInfo getGiftMultiReceiverInfo() {
        return giftMultiReceiverInfo;
    }

    public RoomEvent setGiftMultiReceiverInfo(GiftMultiReceiverInfo giftMultiReceiverInfo) {
        this.giftMultiReceiverInfo = giftMultiReceiverInfo;
        return this;
    }

    public MultiMagicReceivedInfo getMultiMagicReceivedInfo() {
        return multiMagicReceivedInfo;
    }

    public RoomEvent setMultiMagicReceivedInfo(MultiMagicReceivedInfo multiMagicReceivedInfo) {
        this.multiMagicReceivedInfo = multiMagicReceivedInfo;
        return this;
    }
}
