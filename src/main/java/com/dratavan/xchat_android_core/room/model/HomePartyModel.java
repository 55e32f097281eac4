/*
 * Changes the seats of the current room through the NetEase chat room service, and its dating mode
 * through the app server. Each seat's member entry is written under its seat number as the queue
 * key, while the lock and mute flags of all seats are written together as one room extension.
 * Every check and rebuild reads the local seat map in AvRoomDataManager, so the results depend on
 * that map matching the room when the call is made. IM futures either get direct callbacks or are
 * wrapped by toSingle.
 */
package com.dratavan.xchat_android_core.room.model;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.RoomMicInfo;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.bean.RoomQueueInfo;
import com.dratavan.xchat_android_core.room.queue.bean.MicMemberInfo;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.request.callback.ResultCallback;
import com.dratavan.xchat_android_library.net.rx.RxNet;
import com.google.gson.Gson;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomUpdateInfo;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Single;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The seats of the current room: a seat's member is its IM queue entry (the member's JSON), a
 * seat's lock and mute state is the chat room's "micQueue" extension. Also dating mode.
 */
public class HomePartyModel extends BaseModel {
    /**
     * One Gson instance serialises seat members, seat flags and the micQueue map.
     */
    private final Gson gson = new Gson();

    /**
     * Seats the user at micPosition, leaving the seat the user had. A locked seat refuses
     * unless the user was invited or manages the room.
     */
    public void upMicroPhone(int micPosition, String uid, String roomId, boolean isInviteUpMic,
                             ResultCallback<String> callback) {
        // The seat map is keyed by seat number, so an unknown position fails with -1 before any IM
        // call.
        RoomQueueInfo queueInfo = AvRoomDataManager.get().mMicQueueMemberMap.get(micPosition);
        if (queueInfo == null) {
            callback.onFail(-1, "麦位不存在");
            return;
        }
        // The lock check runs before the occupancy check, so a seat that is both locked and taken
        // reports -2. A seat without mRoomMicInfo counts as unlocked.
        if (queueInfo.mRoomMicInfo != null && queueInfo.mRoomMicInfo.isMicLock() && !isInviteUpMic
                && !AvRoomDataManager.get().isManager()) {
            callback.onFail(-2, "该麦位已被锁");
            return;
        }
        // A seat that already holds this same uid passes, so sitting on one's own seat again just
        // rewrites the entry.
        if (queueInfo.mChatRoomMember != null && !uid.equals(queueInfo.mChatRoomMember.getAccount())) {
            callback.onFail(-3, "该麦位已有人");
            return;
        }
        // Integer.MIN_VALUE means not seated. Example: a user on seat 3 moving to seat 5 polls key
        // "3" first; a user moving to seat 3 again skips the poll.
        int oldPosition = AvRoomDataManager.get().getMicPosition(uid);
        if (oldPosition != Integer.MIN_VALUE && oldPosition != micPosition) {
            // The old seat's removal has no callback, so the success or failure reported comes
            // only from the new seat's write.
            chatRoomService().pollQueue(roomId, String.valueOf(oldPosition));
        }
        // The account comes from uid, while nick, avatar, gender and game status come from the
        // cached login user.
        MicMemberInfo member = memberOf(UserModel.get().getCacheLoginUserInfo(), uid, micPosition);
        chatRoomService().updateQueue(roomId, String.valueOf(micPosition), gson.toJson(member))
                .setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        // Success hands back the seat number as a string.
                        callback.onSuccess(String.valueOf(micPosition));
                    }

                    @Override
                    public void onFailed(int code) {
                        // IM failure codes pass through unchanged; exceptions are reported as -1
                        // with their message.
                        callback.onFail(code, "上麦失败");
                    }

                    @Override
                    public void onException(Throwable exception) {
                        callback.onFail(-1, exception.getMessage());
                    }
                });
    }

    /** Empties the seat at micPosition. */
    public Single<String> downMicroPhone(int micPosition, String roomId) {
        // The poll resolves with the removed entry, and its key is the seat number as a string.
        return toSingle(chatRoomService().pollQueue(roomId, String.valueOf(micPosition))).map(entry -> entry.key);
    }

    /** Writes the user's seat entry again (e.g. with a new game status). */
    public Single<Boolean> updateMyMicQueue(int micPosition, String roomId, UserInfo userInfo) {
        // The account is always the current auth uid, so this rewrites only one's own entry; the
        // caller supplies the position and the user info.
        MicMemberInfo member = memberOf(userInfo, String.valueOf(AuthModel.get().getCurrentUid()), micPosition);
        return toSingle(chatRoomService().updateQueue(roomId, String.valueOf(micPosition), gson.toJson(member)))
                .map((Object result) -> true);
    }

    /** Writes the user's seat entry again with his dating pick: the seat of the user he chose. */
    public Single<Boolean> updateMyDatingPick(int selectMicPosition, String roomId) {
        String account = String.valueOf(AuthModel.get().getCurrentUid());
        // The pick is stored in the picker's own entry, which is found by his current seat in the
        // local map.
        int micPosition = AvRoomDataManager.get().getMicPosition(account);
        MicMemberInfo member = memberOf(UserModel.get().getCacheLoginUserInfo(), account, micPosition);
        // Example: a picker on seat 2 choosing seat 6 rewrites key "2" with hasSelectUser true and
        // selectMicPosition 6.
        member.setHasSelectUser(true);
        member.setSelectMicPosition(selectMicPosition);
        return toSingle(chatRoomService().updateQueue(roomId, String.valueOf(micPosition), gson.toJson(member)))
                .map((Object result) -> true);
    }

    /** Locks or unlocks the seat for the whole room. */
    public Single<RoomMicInfo> lockMicroPhone(int micPosition, boolean lock) {
        // A null mute leaves that seat's mute flag as it is.
        return updateMicInfo(micPosition, lock, null);
    }

    /** Mutes or unmutes the seat for the whole room. */
    public Single<RoomMicInfo> muteMicroPhone(int micPosition, boolean mute) {
        // A null lock leaves that seat's lock flag as it is.
        return updateMicInfo(micPosition, null, mute);
    }

    /**
     * Resolves with the string data of the server's reply.
     */
    public Single<String> datingOpen(long roomUid) {
        return RxNet.create(Api.class).datingOpen(roomUid).compose(RxHelper.handleSchAndExce())
                .compose(RxHelper.handleStringData());
    }

    public Single<String> datingClose(long roomUid) {
        return RxNet.create(Api.class).datingClose(roomUid).compose(RxHelper.handleSchAndExce())
                .compose(RxHelper.handleStringData());
    }

    /**
     * Moves the dating room to its next step (1 guests talk, 2 pick, 3 reveal, then a new round);
     * everyone in the room gets the new room info. Gives the server's message.
     */
    public Single<String> datingNextStage(long roomUid) {
        // The new RoomInfo is unwrapped and pushed to the chat room before the picks are checked.
        // The Single resolves with a fixed local text.
        return RxNet.create(Api.class).datingNext(roomUid).compose(RxHelper.handleCommon())
                .flatMap(roomInfo -> IMNetEaseManager.get().updateRoomInfo(AvRoomDataManager.get().getRoomId(), roomInfo))
                .doOnSuccess(roomInfo -> {
                    // State "1" starts a new round, so only reaching it clears picks; the other
                    // states keep them.
                    if ("1".equals(roomInfo.getBlindDateState())) {
                        clearDatingPicks();
                    }
                })
                .map(roomInfo -> "已进入下一环节");
    }

    /** A new round: the seats no longer show the last round's picks, which the server dropped. */
    private void clearDatingPicks() {
        String roomId = String.valueOf(AvRoomDataManager.get().getRoomId());
        // Walks the seat map by index, with keyAt giving each seat number.
        for (int i = 0; i < AvRoomDataManager.get().mMicQueueMemberMap.size(); i++) {
            MicMemberInfo member = AvRoomDataManager.get().mMicQueueMemberMap.valueAt(i).mChatRoomMember;
            // Only seats that hold a pick are rewritten. The local member object is cleared in
            // place as well as sent.
            if (member != null && member.isHasSelectUser()) {
                member.setHasSelectUser(false);
                chatRoomService().updateQueue(roomId, String.valueOf(AvRoomDataManager.get().mMicQueueMemberMap.keyAt(i)),
                        gson.toJson(member));
            }
        }
    }

    /**
     * Lock and mute for all seats live in one extension, so changing one seat rewrites every seat
     * from the local map.
     */
    private Single<RoomMicInfo> updateMicInfo(int micPosition, Boolean lock, Boolean mute) {
        Map<String, String> micQueue = new HashMap<>();
        RoomMicInfo changed = null;
        for (int i = 0; i < AvRoomDataManager.get().mMicQueueMemberMap.size(); i++) {
            int position = AvRoomDataManager.get().mMicQueueMemberMap.keyAt(i);
            RoomMicInfo micInfo = AvRoomDataManager.get().mMicQueueMemberMap.valueAt(i).mRoomMicInfo;
            // A fresh copy for each seat leaves the local RoomMicInfo objects unchanged; only the
            // JSON that is sent carries the new flags.
            RoomMicInfo copy = new RoomMicInfo();
            copy.setPosition(position);
            // A seat without mRoomMicInfo is written as unlocked and unmuted.
            copy.setMicLock(micInfo != null && micInfo.isMicLock());
            copy.setMicMute(micInfo != null && micInfo.isMicMute());
            if (position == micPosition) {
                if (lock != null) {
                    copy.setMicLock(lock);
                }
                if (mute != null) {
                    copy.setMicMute(mute);
                }
                changed = copy;
            }
            // Each value is the seat's RoomMicInfo as its own JSON string, so micQueue ends up as
            // JSON nested inside JSON.
            micQueue.put(String.valueOf(position), gson.toJson(copy));
        }
        // changed stays null only when micPosition is not a key of the local map, and nothing is
        // sent then.
        if (changed == null) {
            return Single.error(new Exception("麦位不存在"));
        }
        ChatRoomUpdateInfo updateInfo = new ChatRoomUpdateInfo();
        Map<String, Object> extension = new HashMap<>();
        extension.put("micQueue", gson.toJson(micQueue));
        updateInfo.setExtension(extension);
        // An effectively final copy of changed, so the lambda can use it.
        RoomMicInfo result = changed;
        // The true argument asks the IM service to notify the room's members of the update.
        return toSingle(chatRoomService().updateRoomInfo(String.valueOf(AvRoomDataManager.get().getRoomId()),
                updateInfo, true, null)).map((Object done) -> result);
    }

    /**
     * With a null userInfo, only the account and the position are set.
     */
    private static MicMemberInfo memberOf(UserInfo userInfo, String uid, int micPosition) {
        MicMemberInfo member = new MicMemberInfo();
        member.setAccount(uid);
        member.setMicPosition(micPosition);
        if (userInfo != null) {
            member.setNick(userInfo.getNick());
            member.setAvatar(userInfo.getAvatar());
            member.setGender(userInfo.getGender());
            member.setGameStatus(userInfo.getGameStatus());
        }
        return member;
    }

    /**
     * The service is looked up on each call, so the model holds no SDK reference.
     */
    private static ChatRoomService chatRoomService() {
        return NIMClient.getService(ChatRoomService.class);
    }

    /**
     * The IM call as a Single; a call done without a value (Void) gives Boolean.TRUE, so its
     * callers take it as an Object.
     */
    private static <T> Single<T> toSingle(InvocationFuture<T> future) {
        // The callback is attached only when the Single is subscribed. A failure code becomes an
        // Exception that carries that code.
        return Single.create(emitter -> future.setCallback(new RequestCallback<T>() {
            @Override
            public void onSuccess(T result) {
                // RxJava does not accept null success values, so Boolean.TRUE is emitted in place
                // of null.
                emitter.onSuccess(result == null ? (T) Boolean.TRUE : result);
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

    /**
     * Retrofit endpoints for dating mode, each posting the room uid as a form field.
     */
    private interface Api {
        @FormUrlEncoded
        @POST("/room/dating/open")
        Single<ServiceResult<String>> datingOpen(@Field("roomUid") long roomUid);

        @FormUrlEncoded
        @POST("/room/dating/close")
        Single<ServiceResult<String>> datingClose(@Field("roomUid") long roomUid);

        /**
         * Returns the full RoomInfo, which datingNextStage forwards to the chat room.
         */
        @FormUrlEncoded
        @POST("/room/dating/next")
        Single<ServiceResult<RoomInfo>> datingNext(@Field("roomUid") long roomUid);
    }
}
