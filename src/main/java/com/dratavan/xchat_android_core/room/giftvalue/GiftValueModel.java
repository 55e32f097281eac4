package com.dratavan.xchat_android_core.room.giftvalue;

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
 * The gift value of the current room: the gifts each seat member received, shown on the seats
 * while it is on.
 */
public class GiftValueModel extends BaseModel {

    private static final GiftValueModel INSTANCE = new GiftValueModel();

    public static GiftValueModel get() {
        return INSTANCE;
    }

    private GiftValueModel() {
    }

    /** Turns the current room's gift value on or off (a manager only); the room info follows. */
    public Single<String> openGiftValue(boolean open) {
        return RxNet.create(Api.class).openGiftValue(AuthModel.get().getCurrentUid(), AvRoomDataManager.get().getRoomUid(), open)
                .compose(RxHelper.<ServiceResult<String>>handleSchAndExce())
                .compose(RxHelper.handleStringData())
                .doOnSuccess(message -> {
                    if (AvRoomDataManager.get().mCurrentRoomInfo != null) {
                        AvRoomDataManager.get().mCurrentRoomInfo.setShowGiftValue(open);
                    }
                });
    }

    private interface Api {
        @FormUrlEncoded
        @POST("/room/giftValue/open")
        Single<ServiceResult<String>> openGiftValue(@Field("uid") long uid, @Field("roomUid") long roomUid,
                                                    @Field("open") boolean open);
    }
}
