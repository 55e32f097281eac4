package com.dratavan.xchat_android_core.user;

import android.text.TextUtils;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.RoomHistoryInfo;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.home.bean.VisitorInfo;
import com.dratavan.xchat_android_core.user.bean.GiftWallInfo;
import com.dratavan.xchat_android_core.user.bean.UserDetailInfo;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.user.event.LoadLoginUserInfoEvent;
import com.dratavan.xchat_android_core.user.event.LoginUserInfoUpdateEvent;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_core.utils.net.ServerException;
import com.dratavan.xchat_android_library.net.rx.RxNet;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Users' info from the server, cached by uid for the life of the process. The signed-in user's
 * info is the cached entry of AuthModel's uid; replacing it posts LoginUserInfoUpdateEvent (and
 * LoadLoginUserInfoEvent the first time). Replies arrive on the main thread.
 */
public class UserModel extends BaseModel implements IUserModel {

    private static final UserModel INSTANCE = new UserModel();

    private final Map<Long, UserInfo> cache = new ConcurrentHashMap<>();

    public static UserModel get() {
        return INSTANCE;
    }

    private UserModel() {
    }

    private static Api api() {
        return RxNet.create(Api.class);
    }

    @Override
    public UserInfo getCacheLoginUserInfo() {
        return cache.get(AuthModel.get().getCurrentUid());
    }

    /** Whether the uid is the signed-in user's. */
    public boolean isMyseft(long uid) {
        return uid == AuthModel.get().getCurrentUid();
    }

    /** The signed-in user's info: the cached one, loaded from the server when there is none. */
    public Single<UserInfo> getCurrentUserInfo() {
        UserInfo cached = getCacheLoginUserInfo();
        return cached != null ? Single.just(cached) : updateCurrentUserInfo();
    }

    /** Loads the signed-in user's info from the server into the cache. */
    public Single<UserInfo> updateCurrentUserInfo() {
        long uid = AuthModel.get().getCurrentUid();
        return api().getUserInfo(uid)
                .compose(RxHelper.<UserInfo>handleCommon())
                .doOnSuccess(info -> {
                    boolean first = !cache.containsKey(uid);
                    cache.put(uid, info);
                    if (first) {
                        EventBus.getDefault().post(new LoadLoginUserInfoEvent());
                    }
                    EventBus.getDefault().post(new LoginUserInfoUpdateEvent());
                });
    }

    /** updateCurrentUserInfo without a reply; a failure keeps the cache as it is. */
    public void onlyUpdateLoginUserInfoCache() {
        updateCurrentUserInfo().subscribe(info -> {
        }, error -> {
        });
    }

    /** A user's info: the cached one, loaded from the server when there is none. */
    public Single<UserInfo> getUserInfo(long uid) {
        UserInfo cached = cache.get(uid);
        return cached != null ? Single.just(cached) : getUserInfoFromServer(uid);
    }

    /** A user's info as the server has it now; it replaces the cached one. */
    public Single<UserInfo> getUserInfoFromServer(long uid) {
        if (uid == AuthModel.get().getCurrentUid()) {
            return updateCurrentUserInfo();
        }
        return api().getUserInfo(uid)
                .compose(RxHelper.<UserInfo>handleCommon())
                .doOnSuccess(info -> cache.put(uid, info));
    }

    /** The users of these uids in one call (unknown uids are left out); each replaces its cached info. */
    public Single<List<UserInfo>> loadUserInfoByUids(List<String> uids) {
        return api().getUserInfoList(TextUtils.join(",", uids))
                .compose(RxHelper.<List<UserInfo>>handleCommon())
                .doOnSuccess(users -> {
                    for (UserInfo user : users) {
                        if (user.getUid() != AuthModel.get().getCurrentUid()) {
                            cache.put(user.getUid(), user);
                        }
                    }
                });
    }

    /** A user's profile page; looking at another user's page counts as a visit. */
    public Single<UserDetailInfo> getUserInfoDetail(long uid) {
        return api().getUserInfoDetail(uid)
                .compose(RxHelper.<UserDetailInfo>handleSchAndExce())
                .flatMap(detail -> detail.getCode() == ServiceResult.SUCCESS && detail.getData() != null
                        ? Single.just(detail)
                        : Single.<UserDetailInfo>error(new ServerException(detail.getMessage(), detail.getCode())));
    }

    /** Who looked at the signed-in user's profile, newest first, a page at a time (from 1). */
    public Single<List<VisitorInfo>> getVisitorUserList(int page, int pageSize) {
        return api().getVisitorList(page, pageSize).compose(RxHelper.<List<VisitorInfo>>handleCommon());
    }

    /** The rooms the signed-in user was in, latest first. */
    public Single<List<RoomHistoryInfo>> getInRoomRecord() {
        return api().getInRoomRecord().compose(RxHelper.<List<RoomHistoryInfo>>handleCommon());
    }

    /** Clears the signed-in user's room records. */
    public Single<String> deleteInRoomRecord() {
        return api().deleteInRoomRecord()
                .compose(RxHelper.<ServiceResult<String>>handleSchAndExce())
                .compose(RxHelper.handleStringData());
    }

    /** The gifts uid has received, most first: type 1 the ordinary ones, 2 the lucky ones. */
    public Single<List<GiftWallInfo>> getUserGiftWall(long uid, int type) {
        return api().getUserGiftWall(uid, type).compose(RxHelper.<List<GiftWallInfo>>handleCommon());
    }

    /** The users the signed-in user last gave gold to, latest first. */
    public Single<List<UserInfo>> getGiveUserList() {
        return api().getGiveUserList().compose(RxHelper.<List<UserInfo>>handleCommon());
    }

    private interface Api {
        @GET("/user/get")
        Single<ServiceResult<UserInfo>> getUserInfo(@Query("queryUid") long queryUid);

        @GET("/user/list")
        Single<ServiceResult<List<UserInfo>>> getUserInfoList(@Query("uids") String uids);

        @GET("/user/detail")
        Single<UserDetailInfo> getUserInfoDetail(@Query("queryUid") long queryUid);

        @GET("/user/visitor/list")
        Single<ServiceResult<List<VisitorInfo>>> getVisitorList(@Query("page") int page, @Query("pageSize") int pageSize);

        @GET("/user/inRoomRecord")
        Single<ServiceResult<List<RoomHistoryInfo>>> getInRoomRecord();

        @POST("/user/inRoomRecord/delete")
        Single<ServiceResult<String>> deleteInRoomRecord();

        @GET("/user/giftWall")
        Single<ServiceResult<List<GiftWallInfo>>> getUserGiftWall(@Query("uid") long uid, @Query("type") int type);

        @GET("/user/giveGold/recent")
        Single<ServiceResult<List<UserInfo>>> getGiveUserList();
    }
}
