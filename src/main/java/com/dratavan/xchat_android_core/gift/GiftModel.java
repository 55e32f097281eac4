/*
 * Keeps three gift caches in the shared instance: roomGifts maps a room id ("" for none) to its
 * last loaded list, giftList holds the most recently loaded list of any room, and knapList holds
 * the knapsack. refreshGiftList and requestKnapGiftInfos fill these caches in doOnSuccess, so the
 * lookup methods see data only after one of those Singles has been subscribed and has succeeded;
 * before that they search empty lists. Both send methods use the same /gift/send endpoint, and
 * sendRoomGift also pushes a RoomEvent into the chat-room event stream.
 */
package com.dratavan.xchat_android_core.gift;

import android.text.TextUtils;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.gift.bean.GiftInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftMultiReceiverInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftReceiveInfo;
import com.dratavan.xchat_android_core.gift.bean.MultiGiftReceiveInfo;
import com.dratavan.xchat_android_core.gift.event.UpdateKnapEvent;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.manager.RoomEvent;
import com.dratavan.xchat_android_core.pay.PayModel;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.rx.RxNet;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Single;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The gift lists (per room, and the last one loaded), the signed-in user's knapsack and sending.
 * A send is paid from the wallet, or from the knapsack for a knapsack gift; after it the wallet is
 * reloaded and a knapsack send posts UpdateKnapEvent. A failed reply is an error (ServerException
 * with the server's code). Replies arrive on the main thread.
 */
public class GiftModel extends BaseModel {

    private static final GiftModel INSTANCE = new GiftModel();

    /**
     * ConcurrentHashMap rejects null keys, so a null roomId is stored and looked up under "".
     */
    private final Map<String, List<GiftInfo>> roomGifts = new ConcurrentHashMap<>();
    /**
     * Each refresh replaces this list rather than changing it, and it is the fallback for rooms
     * that have no cached list.
     */
    private List<GiftInfo> giftList = new ArrayList<>();
    private List<GiftInfo> knapList = new ArrayList<>();

    public static GiftModel get() {
        return INSTANCE;
    }

    private GiftModel() {
    }

    /**
     * Builds a fresh proxy on every call; the model keeps no Api field.
     */
    private static Api api() {
        return RxNet.create(Api.class);
    }

    /** Loads the gift list of the room (roomId null: outside a room). */
    public Single<ServiceResult<List<GiftInfo>>> refreshGiftList(String roomId) {
        return api().getGiftList(roomId)
                .compose(RxHelper.<ServiceResult<List<GiftInfo>>>handleSchAndExce())
                .compose(GiftModel.<List<GiftInfo>>failedAsError())
                .doOnSuccess(result -> {
                    // A null payload is stored as an empty list, so ofType and findGiftInfoById
                    // never iterate over null.
                    List<GiftInfo> list = result.getData() == null ? new ArrayList<>() : result.getData();
                    roomGifts.put(roomId == null ? "" : roomId, list);
                    // giftList follows whichever room loaded last, so findGiftInfoById searches
                    // that room's gifts, not necessarily the current room's.
                    giftList = list;
                });
    }

    /** The gifts of the given type in the room's loaded list. */
    public List<GiftInfo> getGiftInfosByType(String roomId, int type) {
        // Example: if room "42" was never loaded and room "7" loaded last, the map lookup misses
        // and the filter runs over room 7's list held in giftList.
        List<GiftInfo> list = roomGifts.get(roomId == null ? "" : roomId);
        return ofType(list == null ? giftList : list, type);
    }

    /** The gifts of the given type in the last loaded list. */
    public List<GiftInfo> getGiftInfoList(int type) {
        return ofType(giftList, type);
    }

    /**
     * Linear scan of the last loaded list; it returns null when the id is absent or nothing has
     * loaded yet.
     */
    public GiftInfo findGiftInfoById(int giftId) {
        for (GiftInfo info : giftList) {
            if (info.getGiftId() == giftId) {
                return info;
            }
        }
        return null;
    }

    /** Loads the signed-in user's knapsack. */
    public Single<ServiceResult<List<GiftInfo>>> requestKnapGiftInfos() {
        // The uid is read when the call is built, so before sign-in it is 0.
        return api().getKnapList(AuthModel.get().getCurrentUid())
                .compose(RxHelper.<ServiceResult<List<GiftInfo>>>handleSchAndExce())
                .compose(GiftModel.<List<GiftInfo>>failedAsError())
                .doOnSuccess(result -> knapList = result.getData() == null ? new ArrayList<>() : result.getData());
    }

    /**
     * Returns the cached list itself, not a copy; it is empty until requestKnapGiftInfos succeeds.
     */
    public List<GiftInfo> getKnapList() {
        return knapList;
    }

    /**
     * Sends number of the gift to each of targetUids in the current room, with the message, from
     * the knapsack or the wallet; sendToAll marks a send to everyone on the seats, drawPoints the
     * doodle's points.
     */
    public Single<ServiceResult<GiftMultiReceiverInfo>> sendRoomGift(int giftId, List<Long> targetUids, int number,
                                                                   String msg, boolean isKnap, boolean sendToAll,
                                                                   List<List<Integer>> drawPoints) {
        // targetUids are joined with commas, for example [5, 9] becomes "5,9". giftSource is 2 for
        // a knapsack send and 1 for the wallet. drawPoints, when given, is sent as JSON such as
        // [[1,2],[3,4]]. The room is read from AvRoomDataManager at call time.
        return api().sendGift(AuthModel.get().getCurrentUid(), String.valueOf(AvRoomDataManager.get().getRoomUid()),
                        giftId, TextUtils.join(",", targetUids), number, msg, isKnap ? 2 : 1, sendToAll,
                        drawPoints == null ? null : new Gson().toJson(drawPoints))
                .compose(RxHelper.<ServiceResult<GiftMultiReceiverInfo>>handleSchAndExce())
                .compose(GiftModel.<GiftMultiReceiverInfo>failedAsError())
                .doOnSuccess(result -> {
                    // The wallet reload is started and both its result and its error are dropped;
                    // the send's success does not wait for it.
                    PayModel.get().getWalletInfo().subscribe((info, e) -> {
                    });
                    if (isKnap) {
                        // The knapsack decrease counts every receiver: 3 of a gift sent to 2 users
                        // posts 6.
                        EventBus.getDefault().post(new UpdateKnapEvent(giftId, number * targetUids.size()));
                    }
                    // The room shows the sent gift's effect with the nicknames: event 34 for one
                    // receiver, 35 for several.
                    Single.zip(UserModel.get().getCurrentUserInfo(), UserModel.get().getUserInfo(targetUids.get(0)), (me, target) -> {
                        RoomEvent event = new RoomEvent();
                        // Only the first target's user info is fetched; with several receivers,
                        // just their uids go into the event.
                        if (targetUids.size() == 1) {
                            GiftReceiveInfo info = new GiftReceiveInfo();
                            info.setUid(AuthModel.get().getCurrentUid());
                            info.setNick(me.getNick());
                            info.setTargetUid(targetUids.get(0));
                            info.setTargetNick(target.getNick());
                            info.setGiftId(giftId);
                            info.setGiftNum(number);
                            event.setEvent(34).setGiftReceiveInfo(info);
                        } else {
                            MultiGiftReceiveInfo info = new MultiGiftReceiveInfo();
                            info.setUid(AuthModel.get().getCurrentUid());
                            info.setNick(me.getNick());
                            info.setTargetUids(targetUids);
                            info.setGiftId(giftId);
                            info.setGiftNum(number);
                            event.setEvent(35).setMultiGiftReceiveInfo(info);
                        }
                        // The built event is fed into the IM chat-room event stream; a failure of
                        // either user lookup is only printed.
                        return event;
                    }).subscribe(event -> IMNetEaseManager.get().getChatRoomEventObservable().onNext(event), Throwable::printStackTrace);
                });
    }

    /** Sends the fans-team gift to the room owner of roomUid, which joins the fans team. */
    public Single<ServiceResult<GiftMultiReceiverInfo>> sendFansTeamGift(int giftId, String roomUid) {
        // The room owner's uid serves as both the room and the only target, with one gift from the
        // wallet, no message and no doodle. Only the wallet reload follows: there is no knapsack
        // event or room effect.
        return api().sendGift(AuthModel.get().getCurrentUid(), roomUid, giftId, roomUid, 1, null, 1, false, null)
                .compose(RxHelper.<ServiceResult<GiftMultiReceiverInfo>>handleSchAndExce())
                .compose(GiftModel.<GiftMultiReceiverInfo>failedAsError())
                .doOnSuccess(result -> PayModel.get().getWalletInfo().subscribe((info, e) -> {
                }));
    }

    /**
     * Builds a new list, so callers may change the result without touching the cache; the GiftInfo
     * objects in it are shared with the cache.
     */
    private static List<GiftInfo> ofType(List<GiftInfo> list, int type) {
        List<GiftInfo> ret = new ArrayList<>();
        for (GiftInfo info : list) {
            if (info.getGiftType() == type) {
                ret.add(info);
            }
        }
        return ret;
    }

    /**
     * Moves a non-200 envelope into the error channel, so the doOnSuccess steps (cache writes,
     * wallet reload, events) run only for successful replies; the error itself is built by
     * RxHelper.createThrowable.
     */
    private static <T> io.reactivex.SingleTransformer<ServiceResult<T>, ServiceResult<T>> failedAsError() {
        return upstream -> upstream.flatMap(result -> result.isSuccess()
                ? Single.just(result) : Single.<ServiceResult<T>>error(RxHelper.createThrowable(result)));
    }

    private interface Api {

        /**
         * roomUid may be null, and Retrofit then leaves the query parameter out.
         */
        @GET("/gift/list")
        Single<ServiceResult<List<GiftInfo>>> getGiftList(@Query("roomUid") String roomUid);

        @GET("/gift/knapsack")
        Single<ServiceResult<List<GiftInfo>>> getKnapList(@Query("uid") long uid);

        @FormUrlEncoded
        @POST("/gift/send")
        Single<ServiceResult<GiftMultiReceiverInfo>> sendGift(@Field("uid") long uid,
                                                             @Field("roomUid") String roomUid,
                                                             @Field("giftId") int giftId,
                                                             @Field("targetUids") String targetUids,
                                                             @Field("giftNum") int giftNum,
                                                             @Field("msg") String msg,
                                                             @Field("giftSource") int giftSource,
                                                             @Field("sendAll") boolean sendAll,
                                                             @Field("drawPoints") String drawPoints);
    }
}
