package com.dratavan.xchat_android_core.super_admin.model;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.rx.RxNet;

import io.reactivex.Single;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * What a super admin (or a manager) does to the current room, recorded by the server.
 */
public class SuperAdminModel extends BaseModel {

    /** Records an operation on the current room: 9 closes its public screen, 10 opens it. */
    public Single<String> roomOperate(int operateType) {
        return RxNet.create(Api.class).roomOperate(AuthModel.get().getCurrentUid(), AvRoomDataManager.get().getRoomUid(), operateType)
                .compose(RxHelper.<ServiceResult<String>>handleSchAndExce())
                .compose(RxHelper.handleStringData());
    }

    private interface Api {
        @FormUrlEncoded
        @POST("/super/room/operate")
        Single<ServiceResult<String>> roomOperate(@Field("uid") long uid, @Field("roomUid") long roomUid,
                                                  @Field("operateType") int operateType);
    }
}
