package com.dratavan.xchat_android_core.module_hall.hall;

import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.module_hall.hall.bean.ClanAndHallInfo;
import com.dratavan.xchat_android_core.module_hall.hall.bean.OwnerHallInfo;
import com.dratavan.xchat_android_core.module_hall.hall.bean.SuperAdminHall;
import com.dratavan.xchat_android_core.module_hall.hall.bean.SuperAdminInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.rx.RxNet;

import java.util.List;

import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Halls (a room owner's member group) and clans (groups of halls), and the clan's super admins,
 * who manage some of the clan's rooms. Replies arrive on the main thread.
 */
public class HallModel extends BaseModel {

    private static final HallModel INSTANCE = new HallModel();

    public static HallModel get() {
        return INSTANCE;
    }

    private HallModel() {
    }

    private static Api api() {
        return RxNet.create(Api.class);
    }

    /** The hall and the clan uid belongs to. */
    public Single<ClanAndHallInfo> getUserHallAndClan(long uid) {
        return api().getUserHallAndClan(uid).compose(RxHelper.<ClanAndHallInfo>handleCommon());
    }

    /** The hall uid is in, with the signed-in user's place in its public chat. */
    public Single<OwnerHallInfo> getOwnerHallInfo(long uid) {
        return api().getOwnerHallInfo(uid).compose(RxHelper.<OwnerHallInfo>handleCommon());
    }

    /** Asks to join the hall; gives the server's message. */
    public Single<String> applyJoinHall(long hallId) {
        return api().applyJoinHall(hallId).compose(RxHelper.<String>handleIgnoreData());
    }

    /** The super admins of the clan, each with the rooms they manage. */
    public Single<List<SuperAdminInfo>> getClanSuperAdminList(long clanId) {
        return api().getClanSuperAdminList(clanId).compose(RxHelper.<List<SuperAdminInfo>>handleCommon());
    }

    /** The super admins who may manage the room of roomUid. */
    public Single<List<SuperAdminInfo>> getRoomSuperAdminList(long roomUid) {
        return api().getRoomSuperAdminList(roomUid).compose(RxHelper.<List<SuperAdminInfo>>handleCommon());
    }

    /** Takes uid off the signed-in user's clan's super admins. */
    public Single<String> removeSuperAdmin(long uid) {
        return api().removeSuperAdmin(uid).compose(RxHelper.<String>handleIgnoreData());
    }

    /** The user of that erbanNo, as a super admin candidate. */
    public Single<SuperAdminInfo> searchSuperAdminInfo(long erbanNo) {
        return api().searchSuperAdminInfo(erbanNo).compose(RxHelper.<SuperAdminInfo>handleCommon());
    }

    /** The clan's rooms, each marked whether uid manages it. */
    public Single<List<SuperAdminHall>> getSuperAdminHallList(long clanId, long uid) {
        return api().getSuperAdminHallList(clanId, uid).compose(RxHelper.<List<SuperAdminHall>>handleCommon());
    }

    /** Makes uid a super admin of exactly the rooms of roomUids (comma-separated room uids). */
    public Single<String> setSuperAdmin(String roomUids, long uid) {
        return api().setSuperAdmin(roomUids, uid).compose(RxHelper.<String>handleIgnoreData());
    }

    private interface Api {
        @GET("/hall/userHallAndClan")
        Single<ServiceResult<ClanAndHallInfo>> getUserHallAndClan(@Query("uid") long uid);

        @GET("/hall/ownerHallInfo")
        Single<ServiceResult<OwnerHallInfo>> getOwnerHallInfo(@Query("uid") long uid);

        @POST("/hall/apply")
        Single<ServiceResult<String>> applyJoinHall(@Query("hallId") long hallId);

        @GET("/clan/superAdmin/list")
        Single<ServiceResult<List<SuperAdminInfo>>> getClanSuperAdminList(@Query("clanId") long clanId);

        @GET("/room/superAdmin/list")
        Single<ServiceResult<List<SuperAdminInfo>>> getRoomSuperAdminList(@Query("roomUid") long roomUid);

        @POST("/clan/superAdmin/remove")
        Single<ServiceResult<String>> removeSuperAdmin(@Query("uid") long uid);

        @GET("/clan/superAdmin/search")
        Single<ServiceResult<SuperAdminInfo>> searchSuperAdminInfo(@Query("erbanNo") long erbanNo);

        @GET("/clan/superAdmin/hallList")
        Single<ServiceResult<List<SuperAdminHall>>> getSuperAdminHallList(@Query("clanId") long clanId, @Query("uid") long uid);

        @POST("/clan/superAdmin/set")
        Single<ServiceResult<String>> setSuperAdmin(@Query("roomUids") String roomUids, @Query("uid") long uid);
    }
}
