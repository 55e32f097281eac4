package com.dratavan.xchat_android_core.room.pk.model;

import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.pk.bean.PKRespQueuingMicListInfo;
import com.dratavan.xchat_android_core.room.pk.bean.RoomPkData;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.rx.RxNet;

import io.reactivex.Single;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** The in-room vote PK of the current room: its data, start, restart and sign-up queue. */
public class PkModel extends BaseModel {
    private static final PkModel INSTANCE = new PkModel();

    public static PkModel get() {
        return INSTANCE;
    }

    private RoomPkData curPkInfo;

    /** The PK last loaded, or null when none was loaded. */
    public RoomPkData getCurPkInfo() {
        return curPkInfo;
    }

    public boolean isFighting() {
        return curPkInfo != null && curPkInfo.getPkStatus() == 2;
    }

    /** The team of the account in the current PK, 0 when it is in none. */
    public int getTeamIdInPKMemberList(String account) {
        if (curPkInfo == null || curPkInfo.getMembers() == null) {
            return 0;
        }
        for (RoomPkData.Member member : curPkInfo.getMembers()) {
            if (String.valueOf(member.getUid()).equals(account)) {
                return member.getTeamId();
            }
        }
        return 0;
    }

    public Single<RoomPkData> loadPKDataByRoomId(long roomUid) {
        return api().getPkData(roomUid).compose(RxHelper.handleCommon()).doOnSuccess(data -> curPkInfo = data);
    }

    /** Starts the PK of the room; the PK is loaded again before the server's message is given. */
    public Single<String> beginPK() {
        long roomUid = AvRoomDataManager.get().getRoomUid();
        return api().beginPk(roomUid).compose(RxHelper.handleSchAndExce()).compose(RxHelper.handleStringData())
                .flatMap(message -> loadPKDataByRoomId(roomUid).map(data -> message));
    }

    /** Prepares a new PK after a finished one, then loads it like beginPK. */
    public Single<String> toPKAgain() {
        long roomUid = AvRoomDataManager.get().getRoomUid();
        return api().pkAgain(roomUid).compose(RxHelper.handleSchAndExce()).compose(RxHelper.handleStringData())
                .flatMap(message -> loadPKDataByRoomId(roomUid).map(data -> message));
    }

    public Single<PKRespQueuingMicListInfo> joinPKMicQueue(int pos) {
        return api().joinQueue(AvRoomDataManager.get().getRoomUid(), pos).compose(RxHelper.handleCommon());
    }

    /** The users signed up for the room's PK, in sign-up order. */
    public Single<PKRespQueuingMicListInfo> loadPKMicQueue() {
        return api().getQueue(AvRoomDataManager.get().getRoomUid()).compose(RxHelper.handleCommon());
    }

    public Single<PKRespQueuingMicListInfo> leavePKMicQueue() {
        return api().leaveQueue(AvRoomDataManager.get().getRoomUid()).compose(RxHelper.handleCommon());
    }

    private static Api api() {
        return RxNet.create(Api.class);
    }

    private interface Api {
        @FormUrlEncoded
        @POST("/room/pk/get")
        Single<ServiceResult<RoomPkData>> getPkData(@Field("roomUid") long roomUid);

        @FormUrlEncoded
        @POST("/room/pk/begin")
        Single<ServiceResult<String>> beginPk(@Field("roomUid") long roomUid);

        @FormUrlEncoded
        @POST("/room/pk/again")
        Single<ServiceResult<String>> pkAgain(@Field("roomUid") long roomUid);

        @FormUrlEncoded
        @POST("/room/pk/queue/join")
        Single<ServiceResult<PKRespQueuingMicListInfo>> joinQueue(@Field("roomUid") long roomUid, @Field("position") int position);

        @GET("/room/pk/queue/list")
        Single<ServiceResult<PKRespQueuingMicListInfo>> getQueue(@Query("roomUid") long roomUid);

        @FormUrlEncoded
        @POST("/room/pk/queue/leave")
        Single<ServiceResult<PKRespQueuingMicListInfo>> leaveQueue(@Field("roomUid") long roomUid);
    }
}
