package com.dratavan.xchat_android_core.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.auth.event.LoginEvent;
import com.dratavan.xchat_android_core.bean.RoomMicInfo;
import com.dratavan.xchat_android_core.bean.RoomQueueInfo;
import com.dratavan.xchat_android_core.decoration.car.bean.CarInfo;
import com.dratavan.xchat_android_core.im.custom.CustomAttachParser;
import com.dratavan.xchat_android_core.im.custom.bean.GiftAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.MicInviteAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.FansTeamMsgAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.MusicInfoAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.RequestUpmicAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.RoomCarMsgAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.RoomEventAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.RoomInfoAttachment;
import com.dratavan.xchat_android_core.home.event.VisitorUnreadCountEvent;
import com.dratavan.xchat_android_core.im.custom.bean.NoticeAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.RedPackageAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.RoomPKAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.VipMessageAttachment;
import com.dratavan.xchat_android_core.vip.VipBroadcastMsgEvent;
import com.dratavan.xchat_android_core.user.bean.BaseInfo;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.ktv.bean.MusicInfo;
import com.dratavan.xchat_android_core.room.ktv.event.KtvEvent;
import com.dratavan.xchat_android_core.room.queue.bean.MicMemberInfo;
import com.dratavan.xchat_android_library.rxbus.RxBus;
import com.google.gson.Gson;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.ServerAddresses;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomQueueChangeAttachment;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomUpdateInfo;
import com.netease.nimlib.sdk.friend.FriendServiceObserve;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.subjects.PublishSubject;

/**
 * The app's side of the IM: turns what the current room sends into RoomEvents (and the room state
 * in AvRoomDataManager), friend-list changes into RelationShipEvents, the server's notices to the
 * user into the events the screens listen for (EventBus), and sends messages. RoomEvents and
 * replies arrive on the main thread.
 */
public class IMNetEaseManager {
    private static final IMNetEaseManager INSTANCE = new IMNetEaseManager();

    public static IMNetEaseManager get() {
        return INSTANCE;
    }

    private final Gson gson = new Gson();
    private final PublishProcessor<RoomEvent> chatRoomEventObservable = PublishProcessor.create();
    private final PublishSubject<RelationShipEvent> relationShipEventObservable = PublishSubject.create();

    /** The seat that changed last, for a room screen that was not listening then. */
    public RoomQueueInfo mCacheRoomQueueInfo;

    private final Observer<List<ChatRoomMessage>> chatRoomMessageObserver = this::onReceiveChatRoomMessages;

    private IMNetEaseManager() {
    }

    /**
     * Starts the IM and listens to it for the life of the process; the App calls it once, before
     * any other IM call.
     */
    public void init(Context context) {
        SDKOptions options = new SDKOptions();
        options.serverConfig = new ServerAddresses();
        options.serverConfig.lbs = UriProvider.JAVA_WEB_URL;
        NIMClient.init(context, null, options);
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(this::onCustomNotification, true);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (!TextUtils.isEmpty(AuthModel.get().getTicket())) {
            loginIm();
        }
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(chatRoomMessageObserver, true);
        NIMClient.getService(ChatRoomServiceObserver.class)
                .observeOnlineStatus(data -> AvRoomDataManager.get().chatRoomStatusChangeData = data, true);
        NIMClient.getService(FriendServiceObserve.class).observeFriendChangedNotify(notify -> {
            if (!notify.getAddedOrUpdatedFriendAccounts().isEmpty()) {
                relationShipEventObservable.onNext(new RelationShipEvent(
                        RelationShipEvent.FRIEND_ADD_OR_UPDATE, notify.getAddedOrUpdatedFriendAccounts()));
            }
            if (!notify.getDeletedFriends().isEmpty()) {
                relationShipEventObservable.onNext(new RelationShipEvent(
                        RelationShipEvent.FRIEND_DELETE, notify.getDeletedFriends()));
            }
        }, true);
    }

    /** Each sign-in also signs the IM in, as the user's uid. */
    @Subscribe
    public void onLogin(LoginEvent event) {
        loginIm();
    }

    private void loginIm() {
        AuthModel auth = AuthModel.get();
        toSingle(NIMClient.getService(AuthService.class).login(new LoginInfo(String.valueOf(auth.getCurrentUid()), auth.getTicket())))
                .subscribe(info -> auth.setImLogin(true), error -> auth.setImLogin(false));
    }

    public PublishProcessor<RoomEvent> getChatRoomEventObservable() {
        return chatRoomEventObservable;
    }

    public Observable<RelationShipEvent> getRelationShipEventObservable() {
        return relationShipEventObservable;
    }

    /** Called once the user is in the room's chat room and audio: the room screens start. */
    public void joinAvRoom() {
        mCacheRoomQueueInfo = null;
        chatRoomEventObservable.onNext(new RoomEvent().setEvent(RoomEvent.ENTER_ROOM));
    }

    private String roomId() {
        return String.valueOf(AvRoomDataManager.get().getRoomId());
    }

    /** The members of the current room among the accounts (those who are in it now). */
    public Single<List<ChatRoomMember>> fetchRoomMembersByIds(List<String> accounts) {
        return toSingle(NIMClient.getService(ChatRoomService.class).fetchRoomMembersByIds(roomId(), accounts));
    }

    /** Sends the message to its room; it gives the message back once the room has it. */
    public Single<ChatRoomMessage> sendChatRoomMessage(ChatRoomMessage message, boolean resend) {
        return done(NIMClient.getService(ChatRoomService.class).sendMessage(message, resend)).map(sent -> message);
    }

    /** Sends a one-to-one or team message; true once it is sent. */
    public Single<Boolean> sendMessage(IMMessage message) {
        return done(NIMClient.getService(MsgService.class).sendMessage(message, false));
    }

    /**
     * Shares the current room with a friend (sessionType 1) or a team (2): the target gets a
     * message naming the room and its owner's ID.
     */
    @SuppressLint("CheckResult")
    public void sendSharingRoomMessage(int sessionType, String targetUid) {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null || targetUid == null) {
            return;
        }
        String text = "我在房间「" + roomInfo.getTitle() + "」(ID:" + roomInfo.getUid() + ")，快来一起玩吧";
        sendMessage(MessageBuilder.createTextMessage(targetUid, sessionType == 2 ? SessionTypeEnum.Team : SessionTypeEnum.P2P, text))
                .subscribe(sent -> {
                }, Throwable::printStackTrace);
    }

    /** Keeps the message's local changes (its local extension) in the IM's copy. */
    public void updateMessageToLocal(IMMessage message) {
        NIMClient.getService(MsgService.class).updateIMMessage(message);
    }

    /**
     * Invites the user up to the seat at position of the current room: the room gets the invite,
     * and the invited user's app takes the seat.
     */
    public Single<ChatRoomMessage> inviteMicroPhoneBySdk(BaseInfo target, int position) {
        return sendChatRoomMessage(ChatRoomMessageBuilder.createChatRoomCustomMessage(roomId(),
                new MicInviteAttachment(target.getUid(), target.getNick(), position)), false);
    }

    /** A listener asks the single-room anchor to take him up on a seat. */
    public Single<ChatRoomMessage> requestUpMicBySdk(UserInfo userInfo) {
        return sendChatRoomMessage(ChatRoomMessageBuilder.createChatRoomCustomMessage(roomId(),
                new RequestUpmicAttachment(userInfo)), false);
    }

    /** Tells the room that the user entered in the vehicle: the others play its effect. */
    public Single<ChatRoomMessage> sendCarPlayRoomMsgBySdk(CarInfo carInfo, long uid, String nick) {
        return sendChatRoomMessage(ChatRoomMessageBuilder.createChatRoomCustomMessage(roomId(),
                new RoomCarMsgAttachment(carInfo.getEffect(), carInfo.getViewUrl(), carInfo.getOtherViewType(), uid, nick)), false);
    }

    /** Shows the message on the public screen, unless the screen is closed. */
    public void addMessages(ChatRoomMessage message) {
        if (AvRoomDataManager.get().isCloseScreen()) {
            return;
        }
        addCloseScreenMessages(message);
    }

    /** Shows the message on the public screen even when the screen is closed. */
    public void addCloseScreenMessages(ChatRoomMessage message) {
        AvRoomDataManager.get().storeChatRoomMessage(message);
        chatRoomEventObservable.onNext(new RoomEvent().setEvent(RoomEvent.RECEIVE_MSG).setChatRoomMessage(message));
    }

    /** Tells the room its public screen was closed or opened: everyone gets the new room info. */
    public Single<RoomInfo> closeOpenScreen(long roomId, RoomInfo roomInfo) {
        return updateRoomInfo(roomId, roomInfo);
    }

    /** Tells the room its red packets now do (or no longer) reach the whole server. */
    public void closeOpenRedPackage(long roomId, RoomInfo roomInfo) {
        updateRoomInfo(roomId, roomInfo).subscribe(info -> {
        }, error -> {
        });
    }

    /** Gives the room new info: everyone in it gets it. */
    public Single<RoomInfo> updateRoomInfo(long roomId, RoomInfo roomInfo) {
        ChatRoomUpdateInfo updateInfo = new ChatRoomUpdateInfo();
        Map<String, Object> extension = new HashMap<>();
        extension.put("roomInfo", gson.toJson(roomInfo));
        updateInfo.setExtension(extension);
        return done(NIMClient.getService(ChatRoomService.class)
                .updateRoomInfo(String.valueOf(roomId), updateInfo, true, null)).map(updated -> roomInfo);
    }

    private void onReceiveChatRoomMessages(List<ChatRoomMessage> messages) {
        for (ChatRoomMessage message : messages) {
            if (!roomId().equals(message.getSessionId())) {
                continue;
            }
            if (message.getMsgType() == MsgTypeEnum.notification) {
                onRoomNotification(message);
            } else if (message.getAttachment() instanceof MicInviteAttachment) {
                MicInviteAttachment invite = (MicInviteAttachment) message.getAttachment();
                if (invite.getUid() == AuthModel.get().getCurrentUid()) {
                    chatRoomEventObservable.onNext(new RoomEvent().setEvent(RoomEvent.INVITE_UP_MIC)
                            .setAccount(String.valueOf(invite.getUid())).setMicPosition(invite.getPosition()));
                }
            } else if (message.getAttachment() instanceof RoomPKAttachment) {
                RoomPKAttachment pk = (RoomPKAttachment) message.getAttachment();
                // The round's new data (74) and its end (75) are the boards' PK data.
                if (pk.getEvent() == RoomPKAttachment.PK_DATA || pk.getEvent() == 75) {
                    AvRoomDataManager.get().roomPkLiveData.setValue(pk.getRoomPkBean());
                }
                chatRoomEventObservable.onNext(new RoomEvent().setEvent(pk.getEvent()).setChatRoomMessage(message));
            } else if (message.getAttachment() instanceof RequestUpmicAttachment) {
                // The request is the anchor's to answer.
                if (AvRoomDataManager.get().isRoomOwner()) {
                    chatRoomEventObservable.onNext(new RoomEvent().setEvent(83).setChatRoomMessage(message));
                }
            } else if (message.getAttachment() instanceof FansTeamMsgAttachment) {
                chatRoomEventObservable.onNext(new RoomEvent()
                        .setEvent(((FansTeamMsgAttachment) message.getAttachment()).getEvent()).setChatRoomMessage(message));
            } else if (message.getAttachment() instanceof MusicInfoAttachment) {
                onMusicMessage(message);
            } else if (message.getAttachment() instanceof RoomEventAttachment) {
                RoomEventAttachment attachment = (RoomEventAttachment) message.getAttachment();
                RoomEvent event = new RoomEvent().setEvent(attachment.getEvent()).setChatRoomMessage(message);
                if (attachment instanceof RoomCarMsgAttachment) {
                    event.mRoomCarMsgAttachment = (RoomCarMsgAttachment) attachment;
                }
                chatRoomEventObservable.onNext(event);
            } else if (message.getAttachment() instanceof RedPackageAttachment) {
                addMessages(message);
                EventBus.getDefault().post(message.getAttachment());
            } else if (message.getAttachment() instanceof VipMessageAttachment) {
                EventBus.getDefault().post(new VipBroadcastMsgEvent(message));
            } else if (message.getAttachment() instanceof GiftAttachment) {
                onGiftMessage(message);
            } else if (message.getAttachment() instanceof RoomInfoAttachment
                    && ((RoomInfoAttachment) message.getAttachment()).getSecond() == CustomAttachParser.ROOM_INFO_SCREEN_CLEANED) {
                chatRoomEventObservable.onNext(new RoomEvent().setEvent(90).setChatRoomMessage(message));
            } else {
                addMessages(message);
            }
        }
    }

    /**
     * A notice the server sent the user: a red packet of another room is posted (as its
     * attachment) for the room screen to announce; another notice is posted as its event (the
     * unread visits sticky, for the Me tab whenever it shows).
     */
    private void onCustomNotification(CustomNotification notification) {
        MsgAttachment attachment = NIMClient.getService(MsgService.class).parse(notification.getContent());
        if (attachment instanceof NoticeAttachment) {
            Object notice = ((NoticeAttachment) attachment).getNotice();
            if (notice instanceof VisitorUnreadCountEvent) {
                EventBus.getDefault().postSticky(notice);
            } else {
                EventBus.getDefault().post(notice);
            }
        } else if (attachment instanceof RedPackageAttachment) {
            if (((RedPackageAttachment) attachment).getRedPackageNotifyInfo().getRoomUid() != AvRoomDataManager.get().getRoomUid()) {
                EventBus.getDefault().post(attachment);
            }
        }
    }

    /**
     * A gift sent in the room shows on the public screen, and its effect (event 34 for one
     * receiver, 35 for several) unless the user sent it: GiftModel showed that one at once.
     */
    private void onGiftMessage(ChatRoomMessage message) {
        GiftAttachment attachment = (GiftAttachment) message.getAttachment();
        addMessages(message);
        if (String.valueOf(AuthModel.get().getCurrentUid()).equals(message.getFromAccount())) {
            return;
        }
        chatRoomEventObservable.onNext(attachment.getGiftReceiveInfo() != null
                ? new RoomEvent().setEvent(34).setGiftReceiveInfo(attachment.getGiftReceiveInfo())
                : new RoomEvent().setEvent(35).setMultiGiftReceiveInfo(attachment.getMultiGiftReceiveInfo()));
    }

    /**
     * Another member chose a song (271), deleted one (272), deleted all his songs (273) or ended
     * or cut the song sung (279, 2710): the room's song queue follows (KtvEvent 4, 3, 6, 12); the
     * message shows on the public screen.
     */
    private void onMusicMessage(ChatRoomMessage message) {
        MusicInfoAttachment attachment = (MusicInfoAttachment) message.getAttachment();
        long from = Long.parseLong(message.getFromAccount());
        switch (attachment.getSecond()) {
            case 271:
                attachment.getMusicInfo().setUid(from);
                RxBus.get().post(KtvEvent.newInstance(4, attachment.getMusicInfo()));
                break;
            case 272:
                RxBus.get().post(KtvEvent.newInstance(3, attachment.getMusicInfo()));
                break;
            case 273:
                MusicInfo user = new MusicInfo();
                user.setUid(from);
                RxBus.get().post(KtvEvent.newInstance(6, user));
                break;
            case 279:
            case 2710:
                RxBus.get().post(KtvEvent.newInstance(12, attachment.getMusicInfo()));
                break;
            default:
                break;
        }
        addMessages(message);
    }

    private void onRoomNotification(ChatRoomMessage message) {
        ChatRoomNotificationAttachment attachment = (ChatRoomNotificationAttachment) message.getAttachment();
        List<String> targets = attachment.getTargets();
        String target = targets.isEmpty() ? null : targets.get(0);
        switch (attachment.getType()) {
            case ChatRoomMemberIn:
                chatRoomEventObservable.onNext(new RoomEvent().setEvent(RoomEvent.ROOM_MEMBER_IN)
                        .setAccount(target).setChatRoomMessage(message));
                break;
            case ChatRoomMemberExit:
            case ChatRoomMemberKicked:
                chatRoomEventObservable.onNext(new RoomEvent().setEvent(RoomEvent.ROOM_MEMBER_EXIT).setAccount(target));
                break;
            case ChatRoomInfoUpdated:
                onRoomInfoUpdated();
                break;
            case ChatRoomQueueChange:
                onQueueChange((ChatRoomQueueChangeAttachment) attachment);
                break;
            default:
                break;
        }
    }

    /** Reads the room's new info from the chat room's "roomInfo" extension. */
    private void onRoomInfoUpdated() {
        toSingle(NIMClient.getService(ChatRoomService.class).fetchRoomInfo(roomId())).subscribe(chatRoomInfo -> {
            AvRoomDataManager dataManager = AvRoomDataManager.get();
            updateMicInfos(chatRoomInfo.getExtension() == null ? null : chatRoomInfo.getExtension().get("micQueue"));
            Object json = chatRoomInfo.getExtension() == null ? null : chatRoomInfo.getExtension().get("roomInfo");
            if (dataManager.mCurrentRoomInfo == null || !(json instanceof String) || TextUtils.isEmpty((String) json)) {
                return;
            }
            RoomInfo roomInfo = gson.fromJson((String) json, RoomInfo.class);
            roomInfo.setRoomId(dataManager.getRoomId());
            roomInfo.onlineNum = chatRoomInfo.getOnlineUserCount();
            dataManager.mCurrentRoomInfo = roomInfo;
            chatRoomEventObservable.onNext(new RoomEvent().setEvent(RoomEvent.ROOM_INFO_UPDATE));
        }, error -> {
        });
    }

    /** Takes the seats' lock and mute state from the "micQueue" extension; changed seats are told. */
    private void updateMicInfos(Object micQueueJson) {
        if (!(micQueueJson instanceof String) || TextUtils.isEmpty((String) micQueueJson)) {
            return;
        }
        Map<String, String> micQueue = gson.fromJson((String) micQueueJson,
                new com.google.gson.reflect.TypeToken<Map<String, String>>() {
                }.getType());
        for (Map.Entry<String, String> entry : micQueue.entrySet()) {
            RoomQueueInfo queueInfo = AvRoomDataManager.get().mMicQueueMemberMap.get(Integer.parseInt(entry.getKey()));
            RoomMicInfo micInfo = gson.fromJson(entry.getValue(), RoomMicInfo.class);
            if (queueInfo == null || micInfo.equals(queueInfo.mRoomMicInfo)) {
                continue;
            }
            queueInfo.mRoomMicInfo = micInfo;
            chatRoomEventObservable.onNext(new RoomEvent().setEvent(RoomEvent.MIC_STATE_CHANGE)
                    .setMicPosition(Integer.parseInt(entry.getKey())).setPosState(micInfo.isMicLock() ? 1 : 0));
        }
    }

    /**
     * A seat's queue entry is the JSON of the member on it: OFFER seats the member, POLL empties
     * the seat. Seats the room does not have are ignored.
     */
    private void onQueueChange(ChatRoomQueueChangeAttachment attachment) {
        int position;
        try {
            position = Integer.parseInt(attachment.getKey());
        } catch (NumberFormatException e) {
            return;
        }
        RoomQueueInfo queueInfo = AvRoomDataManager.get().mMicQueueMemberMap.get(position);
        if (queueInfo == null) {
            return;
        }
        MicMemberInfo member = gson.fromJson(attachment.getContent(), MicMemberInfo.class);
        boolean seated = attachment.getChatRoomQueueChangeType() == ChatRoomQueueChangeAttachment.ChatRoomQueueChangeType.OFFER;
        queueInfo.mChatRoomMember = seated ? member : null;
        mCacheRoomQueueInfo = queueInfo;
        chatRoomEventObservable.onNext(new RoomEvent().setEvent(RoomEvent.QUEUE_MEMBER_CHANGE)
                .setMicPosition(position).setAccount(member == null ? null : member.getAccount())
                .setRoomQueueInfo(queueInfo));
    }

    private static <T> Single<T> toSingle(InvocationFuture<T> future) {
        return Single.create(emitter -> future.setCallback(new RequestCallback<T>() {
            @Override
            public void onSuccess(T result) {
                emitter.onSuccess(result);
            }

            @Override
            public void onFailed(int code) {
                emitter.onError(new Exception("IM request failed: " + code));
            }

            @Override
            public void onException(Throwable exception) {
                emitter.onError(exception);
            }
        }));
    }

    /** A request without a result: true once it is done. */
    private static Single<Boolean> done(InvocationFuture<Void> future) {
        return Single.create(emitter -> future.setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                emitter.onSuccess(true);
            }

            @Override
            public void onFailed(int code) {
                emitter.onError(new Exception("IM request failed: " + code));
            }

            @Override
            public void onException(Throwable exception) {
                emitter.onError(exception);
            }
        }));
    }
}
