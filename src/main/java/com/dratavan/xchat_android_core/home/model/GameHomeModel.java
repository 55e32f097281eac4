package com.dratavan.xchat_android_core.home.model;

import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.home.bean.BannerInfo;
import com.dratavan.xchat_android_core.home.bean.HomeRoomInfo;
import com.dratavan.xchat_android_core.home.bean.HomeTabMapInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.rx.RxNet;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Home lists read with Rx: the recommend page's tag grid, the team-up rooms and banners by type.
 * Each Single delivers its data on the main thread.
 */
public class GameHomeModel extends BaseModel {

    private static volatile GameHomeModel instance;

    private final Api api = RxNet.create(Api.class);

    public static GameHomeModel get() {
        if (instance == null) {
            synchronized (GameHomeModel.class) {
                if (instance == null) {
                    instance = new GameHomeModel();
                }
            }
        }
        return instance;
    }

    /**
     * The room tags of the tag grid, pinned ones flagged isTop.
     */
    public Single<List<HomeTabMapInfo>> getHomeTabHome() {
        return api.getHomeTabHome().compose(RxHelper.handleCommon(ArrayList::new));
    }

    /**
     * The team-up rooms (with their banner and broadcast rows).
     */
    public Single<List<HomeRoomInfo>> getHomePlayV2() {
        return api.getHomePlayV2().compose(RxHelper.handleCommon(ArrayList::new));
    }

    /**
     * Banners of one kind (type as /home/banner takes it).
     */
    public Single<List<BannerInfo>> getHomeBanner(String type) {
        return api.getHomeBanner(type).compose(RxHelper.handleCommon(ArrayList::new));
    }

    private interface Api {
        @GET("/home/tabHome")
        Single<ServiceResult<List<HomeTabMapInfo>>> getHomeTabHome();

        @GET("/home/playV2")
        Single<ServiceResult<List<HomeRoomInfo>>> getHomePlayV2();

        @GET("/home/banner")
        Single<ServiceResult<List<BannerInfo>>> getHomeBanner(@Query("type") String type);
    }
}
