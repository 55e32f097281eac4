/*
 * Fetches the monster of the room the user is in, taking the room uid from AvRoomDataManager;
 * RxHelper.handleSchAndExce keeps the ServiceResult type, so callers see the code and message as
 * well as the data.
 */
package com.dratavan.xchat_android_core.monsterhunting.model;

import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.monsterhunting.bean.MonsterInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.rx.RxNet;

import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** The monsters of the current room. */
public class MonsterHuntingModel extends BaseModel {
    private static final MonsterHuntingModel INSTANCE = new MonsterHuntingModel();

    public static MonsterHuntingModel get() {
        return INSTANCE;
    }

    /** The server's whole reply, so a refusal's message can be shown. */
    public Single<ServiceResult<MonsterInfo>> getRoomMonsterList() {
        // The room uid is read when this method builds the Single, not on subscribe, so a Single
        // kept past a room change still asks about the old room.
        return RxNet.create(Api.class).getRoomMonster(AvRoomDataManager.get().getRoomUid())
                .compose(RxHelper.handleSchAndExce());
    }

    private interface Api {
        @GET("/monster/room")
        Single<ServiceResult<MonsterInfo>> getRoomMonster(@Query("roomUid") long roomUid);
    }
}
