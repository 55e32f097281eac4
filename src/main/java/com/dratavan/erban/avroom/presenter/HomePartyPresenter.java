package com.dratavan.erban.avroom.presenter;

import android.annotation.SuppressLint;

import com.dratavan.erban.room.contribution.ContributionView;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.home.model.GameHomeModel;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.DragonBarInfo;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.face.FaceInfo;
import com.dratavan.xchat_android_core.room.pk.model.PkModel;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.rx.RxNet;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import io.reactivex.Single;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The normal (party, CP, KTV, dating) room's presenter: the common seats and messages, plus its
 * banners, the dragon ("交友匹配") game, the dating pick and the vote PK state.
 */
public class HomePartyPresenter extends BaseRoomPresenter<ContributionView> {

    /** Seats the user; the room info is the one the seat was chosen in. */
    public void upMicro(int micPosition, String account, boolean isInvite, RoomInfo roomInfo) {
        upMicro(micPosition, account, isInvite);
    }

    /** The owner takes a seat of the own room (a locked one too). */
    public void occupyMic(int micPosition, String account, boolean isInvite) {
        upMicro(micPosition, account, true);
    }

    /** The room's banners. */
    @SuppressLint("CheckResult")
    public void loadData() {
        GameHomeModel.get().getHomeBanner("2").subscribe(banners -> {
            if (getMvpView() != null) {
                getMvpView().showBanners(banners);
            }
        }, Throwable::printStackTrace);
    }

    /** The room's own state: its banners, dragon game and vote PK. */
    public void loadRoomData() {
        loadData();
        refreshDragonBar();
        refreshPkState();
    }

    public void onEnterRoom() {
        loadRoomData();
    }

    /** Whether the user's dragon game still runs in this room. */
    @SuppressLint("CheckResult")
    public void refreshDragonBar() {
        api().getDragon(AvRoomDataManager.get().getRoomUid(), AuthModel.get().getCurrentUid())
                .compose(RxHelper.handleSchAndExce())
                .subscribe(result -> AvRoomDataManager.get().haveStartDragon = result.getData() != null,
                        Throwable::printStackTrace);
    }

    public Single<DragonBarInfo> startDragon(FaceInfo faceInfo) {
        return api().startDragon(AvRoomDataManager.get().getRoomUid(), faceInfo.getId())
                .compose(RxHelper.handleCommon())
                .doOnSuccess(info -> AvRoomDataManager.get().haveStartDragon = true);
    }

    public Single<String> stopDragon() {
        return api().stopDragon(AvRoomDataManager.get().getRoomUid())
                .compose(RxHelper.handleSchAndExce()).compose(RxHelper.handleStringData())
                .doOnSuccess(s -> clearDragonState());
    }

    public void clearDragonState() {
        AvRoomDataManager.get().haveStartDragon = false;
    }

    /** A seat changed: the user who left the seats no longer plays the dragon game. */
    public void onQueueMemberChanged(int micPosition, String account) {
        String myAccount = String.valueOf(AuthModel.get().getCurrentUid());
        if (myAccount.equals(account) && !AvRoomDataManager.get().isOnMic(myAccount)) {
            clearDragonState();
        }
    }

    /** The user's dating pick of chosenUid: the server records it, then the user's seat shows it. */
    @SuppressLint("CheckResult")
    public void selectUser(long chosenUid) {
        api().selectUser(AvRoomDataManager.get().getRoomUid(), chosenUid)
                .compose(RxHelper.handleSchAndExce()).compose(RxHelper.handleStringData())
                .flatMap(s -> homePartyModel.updateMyDatingPick(AvRoomDataManager.get().getMicPosition(chosenUid),
                        String.valueOf(AvRoomDataManager.get().getRoomId())))
                .subscribe(s -> {
                }, error -> ToastUtils.show(error.getMessage()));
    }

    @SuppressLint("CheckResult")
    public void refreshPkState() {
        PkModel.get().loadPKDataByRoomId(AvRoomDataManager.get().getRoomUid())
                .subscribe(data -> {
                }, Throwable::printStackTrace);
    }

    private static Api api() {
        return RxNet.create(Api.class);
    }

    private interface Api {
        @GET("/room/dragon/get")
        Single<ServiceResult<DragonBarInfo>> getDragon(@Query("roomUid") long roomUid, @Query("uid") long uid);

        @FormUrlEncoded
        @POST("/room/dragon/start")
        Single<ServiceResult<DragonBarInfo>> startDragon(@Field("roomUid") long roomUid, @Field("faceId") int faceId);

        @FormUrlEncoded
        @POST("/room/dragon/stop")
        Single<ServiceResult<String>> stopDragon(@Field("roomUid") long roomUid);

        @FormUrlEncoded
        @POST("/room/dating/select")
        Single<ServiceResult<String>> selectUser(@Field("roomUid") long roomUid, @Field("chosenUid") long chosenUid);
    }
}
