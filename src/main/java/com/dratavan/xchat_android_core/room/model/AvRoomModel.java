package com.dratavan.xchat_android_core.room.model;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.gift.bean.GiftInfo;
import com.dratavan.xchat_android_core.home.bean.HomeRoomInfo;
import com.dratavan.xchat_android_core.manager.AudioEngineManager;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.patriarch.exception.PmRoomLimitException;
import com.dratavan.xchat_android_core.room.bean.BroadcastInfo;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.bean.RoomResult;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.rx.RxNet;
import com.dratavan.xchat_android_library.network.http.callback.RequestCallback;
import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.util.Entry;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The voice room the user is in: entering its IM chat room and reporting entry to the server,
 * its seats and online count from the IM, leaving, and the room requests of the room screens.
 * IM errors come out as Throwables whose message is the IM's code ("404" no such room).
 */
public class AvRoomModel extends BaseModel {
    private static final AvRoomModel INSTANCE = new AvRoomModel();

    public static AvRoomModel get() {
        return INSTANCE;
    }

    private AvRoomModel() {
    }

    private static Api api() {
        return RxNet.create(Api.class);
    }

    private static ChatRoomService chatRoomService() {
        return NIMClient.getService(ChatRoomService.class);
    }

    /**
     * Enters the room's IM chat room as the signed-in user (nick and avatar from the cached user
     * info). The chat room is opened from the server's description first, as the server does on
     * the IM service when a room opens. The room's members are told the user's level, entrance
     * effect and type (how the user came: 1 home recommendation, 2 following, 8 an invite, with
     * fromNick the one followed or inviting) with the entry. retryCount, password and mode do not
     * change the IM entry; the password goes to the server with userRoomIn.
     */
    public Observable<EnterChatRoomResultData> enterRoom(long roomId, int retryCount, int type, String fromNick, String password,
                                                     String mode) {
        String id = String.valueOf(roomId);
        return api().getChatRoom(roomId)
                .compose(RxHelper.handleBeanData())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(chatRoom -> {
                    Map<String, Object> extension = new HashMap<>();
                    JsonObject ext = chatRoom.getAsJsonObject("extension");
                    for (String key : ext.keySet()) {
                        extension.put(key, ext.get(key).getAsString());
                    }
                    InvocationFuture<ChatRoomInfo> created = chatRoomService().createRoom(id, chatRoom.get("creator").getAsString(), extension);
                    EnterChatRoomData data = new EnterChatRoomData(id);
                    UserInfo me = UserModel.get().getCacheLoginUserInfo();
                    if (me != null) {
                        data.setNick(me.getNick());
                        data.setAvatar(me.getAvatar());
                        Map<String, Object> notifyExtension = new HashMap<>();
                        notifyExtension.put("experLevelSeq", me.getUserLevelVo() == null ? 0 : me.getUserLevelVo().getExperLevelSeq());
                        notifyExtension.put("fromType", type);
                        notifyExtension.put("fromNick", fromNick);
                        if (me.getUserVipInfoVO() != null) {
                            notifyExtension.put(UserInfo.ENTER_ROOM_EFFECTS, me.getUserVipInfoVO().getEnterRoomEffects());
                        }
                        data.setNotifyExtension(notifyExtension);
                    }
                    return toSingle(created).flatMap(room -> toSingle(chatRoomService().enterChatRoom(data)));
                })
                .toObservable();
    }

    /** The room's seat entries: seat position (as text) to the JSON of the member on it. */
    public Observable<List<Entry<String, String>>> queryRoomMicInfo(String roomId) {
        return toSingle(chatRoomService().fetchQueue(roomId)).toObservable();
    }

    /** Tells the server the user is in the room; a locked room checks the password. */
    public Single<RoomInfo> userRoomIn(String uid, long roomUid, int isPermitRoom, String password) {
        return api().userRoomIn(uid, roomUid, isPermitRoom, password)
                .compose(RxHelper.handleCommon());
    }

    /** Puts the room's text messages since the screen was last cleared on the public screen. */
    public void loadMessageHistory(long clearScreenTime) {
        String roomId = String.valueOf(AvRoomDataManager.get().getRoomId());
        toSingle(chatRoomService().pullMessageHistoryEx(roomId, clearScreenTime, 100, QueryDirectionEnum.QUERY_NEW))
                .subscribe(messages -> {
                    for (ChatRoomMessage message : messages) {
                        if (message.getMsgType() != MsgTypeEnum.notification) {
                            IMNetEaseManager.get().addMessages(message);
                        }
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * The current room's online members, at most limit of each kind: its fixed members, then its
     * guests, each account once.
     */
    public Observable<ChatRoomMember> fetchOnlineMembers(int limit) {
        String roomId = String.valueOf(AvRoomDataManager.get().getRoomId());
        return Single.concat(toSingle(chatRoomService().fetchRoomMembers(roomId, MemberQueryType.ONLINE_NORMAL, 0, limit)),
                        toSingle(chatRoomService().fetchRoomMembers(roomId, MemberQueryType.GUEST, 0, limit)))
                .toObservable()
                .flatMapIterable(found -> found)
                .distinct(ChatRoomMember::getAccount);
    }

    /** The room's IM chat room now, with its online count. */
    public Observable<ChatRoomInfo> startGetOnlineMemberNumberJob(long roomId) {
        return toSingle(chatRoomService().fetchRoomInfo(String.valueOf(roomId))).toObservable();
    }

    /** The room of the owner uid, as the server's reply (its data null when there is none). */
    public Single<RoomResult> requestRoomResult(String roomUid, int pageType) {
        return api().getRoomInfo(roomUid).compose(RxHelper.handleSchAndExce());
    }

    /** The room of the owner uid; an error when there is none. */
    public Single<RoomInfo> requestRoomInfo(String roomUid) {
        return api().getRoomInfo(roomUid).compose(RxHelper.handleCommon());
    }

    /** The next single-anchor room after the current one. */
    public Single<RoomInfo> getNextSingleRoomInfo() {
        return api().nextSingleRoom(AvRoomDataManager.get().getRoomUid()).compose(RxHelper.handleCommon());
    }

    /**
     * Leaves the current room: the IM chat room, the audio channel and the server's record; then
     * forgets the room. The callback gets the room left.
     */
    public void exitRoom(RequestCallback<RoomInfo> callback) {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) {
            callback.onFail(-1, "不在房间中");
            return;
        }
        chatRoomService().exitChatRoom(String.valueOf(roomInfo.getRoomId()));
        AudioEngineManager.get().leaveChannel();
        AvRoomDataManager.get().chatRoomDataRelease(true);
        api().userRoomOut(AuthModel.get().getCurrentUid(), roomInfo.getUid())
                .compose(RxHelper.handleSchAndExce())
                .subscribe(result -> {
                }, Throwable::printStackTrace);
        callback.onSuccess(roomInfo);
    }

    /**
     * Looks the user up among the room's IM members; in their own room the member is kept as the
     * room's creator member.
     */
    public void getNormalChatMember(String roomId, long uid) {
        toSingle(chatRoomService().fetchRoomMembersByIds(roomId, Collections.singletonList(String.valueOf(uid))))
                .subscribe(members -> {
                    if (!members.isEmpty() && AvRoomDataManager.get().getRoomUid() == uid) {
                        AvRoomDataManager.get().mRoomCreateMember = members.get(0);
                    }
                }, Throwable::printStackTrace);
    }

    /** The gift a new user gets in their first room. */
    public Single<GiftInfo> getNewUserGift() {
        return api().getNewUserGift().compose(RxHelper.handleCommon());
    }

    /** Opens the signed-in user's own room with the type and game, or changes it to them. */
    public Single<RoomInfo> openRoom(int type, long mgId) {
        return api().openRoom(type, mgId).compose(RxHelper.handleCommon());
    }

    /** Gives the signed-in user's own room the label (its roomTypeLable). */
    public Single<RoomInfo> updateRoomLabel(String label) {
        return api().updateRoomLabel(label).compose(RxHelper.handleCommon());
    }

    /** A room other than the user's own that plays the game; an error when there is none. */
    public Single<RoomInfo> pickGameRoom(Long mgId) {
        return api().pickGameRoom(mgId).compose(RxHelper.handleCommon());
    }

    /** A parent-mode user may not stay in a room: always the limit error. */
    public Single<Object> getLimitRoomInfo() {
        return Single.error(new PmRoomLimitException("家长模式下不能进入房间"));
    }

    /** The broadcast rules and what the user has left today. */
    public Single<BroadcastInfo> getBroadcastConfig(int roomType) {
        return api().getBroadcastConfig(roomType).compose(RxHelper.handleCommon());
    }

    /** Sends a room broadcast; too short, too long, none left or cooling down is an error. */
    public Single<String> sendRoomBroadcast(String content, long roomId) {
        return api().sendBroadcast(content, roomId)
                .compose(RxHelper.handleSchAndExce())
                .compose(RxHelper.handleStringData());
    }

    /** Other rooms to go to from this one (chat room id), the fullest first. */
    public Single<List<HomeRoomInfo>> getRecommendRoomList(String roomId) {
        return api().getRecommendRoomList(roomId).compose(RxHelper.handleCommon());
    }

    /** Closes (true) or opens the room's public screen; gives the room's new info. */
    public Single<RoomInfo> closeScreen(long roomId, boolean isCloseScreen) {
        return api().closeScreen(roomId, isCloseScreen).compose(RxHelper.handleCommon());
    }

    /** Clears the room's public screen for everyone entering from now on (the owner's call). */
    public Single<String> cleanScreen(long roomUid, long uid) {
        return api().cleanScreen(roomUid, uid)
                .compose(RxHelper.handleSchAndExce())
                .compose(RxHelper.handleStringData());
    }

    /** Lists the owner's CP room as waiting for a partner (its partner seat is free). */
    public Single<String> addIsomerism() {
        return api().isomerism(AvRoomDataManager.get().getRoomUid(), true)
                .compose(RxHelper.handleSchAndExce())
                .compose(RxHelper.handleStringData());
    }

    /** Takes the owner's CP room off the list of rooms waiting for a partner. */
    public Single<String> removeIsomerism() {
        return api().isomerism(AvRoomDataManager.get().getRoomUid(), false)
                .compose(RxHelper.handleSchAndExce())
                .compose(RxHelper.handleStringData());
    }

    /** Counts the user's time in the room towards the room activity; gives the seconds counted. */
    public Single<Long> getRoomActTimer(long roomUid) {
        return api().roomActTimer(roomUid).compose(RxHelper.handleCommon());
    }

    private static <T> Single<T> toSingle(InvocationFuture<T> future) {
        return Single.create(emitter -> future.setCallback(new com.netease.nimlib.sdk.RequestCallback<T>() {
            @Override
            public void onSuccess(T result) {
                emitter.onSuccess(result);
            }

            @Override
            public void onFailed(int code) {
                emitter.onError(new Throwable(String.valueOf(code)));
            }

            @Override
            public void onException(Throwable exception) {
                emitter.onError(exception);
            }
        }));
    }

    private interface Api {
        @GET("/room/get")
        Single<RoomResult> getRoomInfo(@Query("uid") String roomUid);

        @GET("/room/chatroom")
        Single<ServiceResult<JsonObject>> getChatRoom(@Query("roomId") long roomId);

        @FormUrlEncoded
        @POST("/userroom/in")
        Single<ServiceResult<RoomInfo>> userRoomIn(@Field("uid") String uid, @Field("roomUid") long roomUid,
                                                   @Field("isPermitRoom") int isPermitRoom, @Field("roomPwd") String password);

        @FormUrlEncoded
        @POST("/userroom/out")
        Single<ServiceResult<Object>> userRoomOut(@Field("uid") long uid, @Field("roomUid") long roomUid);

        @GET("/room/next/single")
        Single<ServiceResult<RoomInfo>> nextSingleRoom(@Query("roomUid") long roomUid);

        @FormUrlEncoded
        @POST("/room/open")
        Single<ServiceResult<RoomInfo>> openRoom(@Field("type") int type, @Field("mgId") long mgId);

        @FormUrlEncoded
        @POST("/room/label")
        Single<ServiceResult<RoomInfo>> updateRoomLabel(@Field("label") String label);

        @GET("/room/game/pick")
        Single<ServiceResult<RoomInfo>> pickGameRoom(@Query("mgId") Long mgId);

        @GET("/room/recommend/list")
        Single<ServiceResult<List<HomeRoomInfo>>> getRecommendRoomList(@Query("roomId") String roomId);

        @FormUrlEncoded
        @POST("/room/screen/close")
        Single<ServiceResult<RoomInfo>> closeScreen(@Field("roomId") long roomId, @Field("isCloseScreen") boolean isCloseScreen);

        @FormUrlEncoded
        @POST("/room/screen/clean")
        Single<ServiceResult<String>> cleanScreen(@Field("roomUid") long roomUid, @Field("uid") long uid);

        @GET("/room/newUserGift")
        Single<ServiceResult<GiftInfo>> getNewUserGift();

        @GET("/room/broadcast/config")
        Single<ServiceResult<BroadcastInfo>> getBroadcastConfig(@Query("roomType") int roomType);

        @FormUrlEncoded
        @POST("/room/isomerism")
        Single<ServiceResult<String>> isomerism(@Field("roomUid") long roomUid, @Field("waiting") boolean waiting);

        @GET("/room/act/timer")
        Single<ServiceResult<Long>> roomActTimer(@Query("roomUid") long roomUid);

        @FormUrlEncoded
        @POST("/room/broadcast/send")
        Single<ServiceResult<String>> sendBroadcast(@Field("content") String content, @Field("roomId") long roomId);
    }
}
