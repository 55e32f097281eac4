/*
 * Reads and changes the seat queue of a queuing-mode room on the app server. Each call creates its
 * Retrofit API through RxNet and passes the reply through RxHelper.handleCommon. The apply and
 * cancel calls resolve with the queue as it stands after the change, so callers can refresh from
 * that reply without another list call. The class keeps no state besides its shared instance.
 */
package com.dratavan.xchat_android_core.room.model;

import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.room.queuing_mic.bean.RespQueuingMicListInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.rx.RxNet;

import io.reactivex.Single;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** The seat queue of a room in queuing mode. */
public class MicQueueModel extends BaseModel {
    /**
     * A single eagerly created instance shared by all callers.
     */
    private static final MicQueueModel INSTANCE = new MicQueueModel();

    public static MicQueueModel get() {
        return INSTANCE;
    }

    /**
     * page and pageSize are sent unchanged as query parameters.
     */
    public Single<RespQueuingMicListInfo> loadMicQueueList(long roomUid, int page, int pageSize) {
        return RxNet.create(Api.class).getQueue(roomUid, page, pageSize).compose(RxHelper.handleCommon());
    }

    /** Puts the user in the room's seat queue for the seat; gives the queue after. */
    public Single<RespQueuingMicListInfo> applyForQueuing(long roomUid, long uid, int position) {
        return RxNet.create(Api.class).apply(roomUid, uid, position).compose(RxHelper.handleCommon());
    }

    /** Takes the user out of the room's seat queue; gives the queue after. */
    public Single<RespQueuingMicListInfo> cancelApplyForQueuing(long roomUid, long uid) {
        return RxNet.create(Api.class).cancel(roomUid, uid).compose(RxHelper.handleCommon());
    }

    /**
     * The list call is a GET with query parameters, while apply and cancel post form fields.
     */
    private interface Api {
        @GET("/room/queue/list")
        Single<ServiceResult<RespQueuingMicListInfo>> getQueue(@Query("roomUid") long roomUid, @Query("page") int page,
                                                               @Query("pageSize") int pageSize);

        @FormUrlEncoded
        @POST("/room/queue/apply")
        Single<ServiceResult<RespQueuingMicListInfo>> apply(@Field("roomUid") long roomUid, @Field("uid") long uid,
                                                            @Field("position") int position);

        @FormUrlEncoded
        @POST("/room/queue/cancel")
        Single<ServiceResult<RespQueuingMicListInfo>> cancel(@Field("roomUid") long roomUid, @Field("uid") long uid);
    }
}
