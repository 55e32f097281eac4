package com.dratavan.xchat_android_core.room.model;

import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.room.queuing_mic.bean.RespQueuingMicListInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.rx.RxNet;

import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** The seat queue of a room in queuing mode. */
public class MicQueueModel extends BaseModel {
    private static final MicQueueModel INSTANCE = new MicQueueModel();

    public static MicQueueModel get() {
        return INSTANCE;
    }

    public Single<RespQueuingMicListInfo> loadMicQueueList(long roomUid, int page, int pageSize) {
        return RxNet.create(Api.class).getQueue(roomUid, page, pageSize).compose(RxHelper.handleCommon());
    }

    private interface Api {
        @GET("/room/queue/list")
        Single<ServiceResult<RespQueuingMicListInfo>> getQueue(@Query("roomUid") long roomUid, @Query("page") int page,
                                                               @Query("pageSize") int pageSize);
    }
}
