package com.dratavan.xchat_android_core.module_hall.team;

import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.module_hall.team.event.HteamListChangeEvent;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.rx.RxNet;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Single;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** Hall teams: a hall's public chat that members join. Replies arrive on the main thread. */
public class HTeamModel extends BaseModel {

    private static final HTeamModel INSTANCE = new HTeamModel();

    public static HTeamModel get() {
        return INSTANCE;
    }

    private HTeamModel() {
    }

    /** Joins the public chat chatId; on success the team list is told it changed. */
    public Single<String> joinHteam(long chatId) {
        return RxNet.create(Api.class).joinHteam(chatId)
                .compose(RxHelper.<String>handleIgnoreData())
                .doOnSuccess(s -> EventBus.getDefault().post(new HteamListChangeEvent()));
    }

    private interface Api {
        @POST("/hteam/join")
        Single<ServiceResult<String>> joinHteam(@Query("chatId") long chatId);
    }
}
