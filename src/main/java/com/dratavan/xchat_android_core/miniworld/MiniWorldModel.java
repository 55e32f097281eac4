/*
 * Fetches the mini world categories and a category's worlds, a page at a time, each through a
 * Retrofit proxy that RxNet.create builds on every call; RxHelper.handleCommon turns each
 * ServiceResult reply into its bare data. The model holds no state, so its calls need no order.
 */
package com.dratavan.xchat_android_core.miniworld;

import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.miniworld.bean.MiniWorldCategoryInfo;
import com.dratavan.xchat_android_core.miniworld.bean.MiniWorldInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.rx.RxNet;

import java.util.List;

import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The mini world (topic) categories and the worlds of a category, a page at a time (pages from
 * 1). Replies arrive on the main thread.
 */
public class MiniWorldModel extends BaseModel {

    /**
     * Created when the class loads; the private constructor keeps it the only instance.
     */
    private static final MiniWorldModel INSTANCE = new MiniWorldModel();

    public static MiniWorldModel get() {
        return INSTANCE;
    }

    private MiniWorldModel() {
    }

    public Single<List<MiniWorldCategoryInfo>> getCategories() {
        return RxNet.create(Api.class).getCategories()
                .compose(RxHelper.<List<MiniWorldCategoryInfo>>handleCommon());
    }

    /** The worlds of a category; category "0" is every world. */
    public Single<List<MiniWorldInfo>> getWorlds(String categoryId, int page, int pageSize) {
        // page and pageSize pass through unchanged as pageNo and pageSize, so page 2 with pageSize
        // 20 asks for the second page of twenty.
        return RxNet.create(Api.class).getWorlds(categoryId, page, pageSize)
                .compose(RxHelper.<List<MiniWorldInfo>>handleCommon());
    }

    private interface Api {
        @GET("/miniworld/category/list")
        Single<ServiceResult<List<MiniWorldCategoryInfo>>> getCategories();

        /**
         * categoryId travels as the typeId query parameter.
         */
        @GET("/miniworld/list")
        Single<ServiceResult<List<MiniWorldInfo>>> getWorlds(@Query("typeId") String categoryId, @Query("pageNo") int page,
                                                            @Query("pageSize") int pageSize);
    }
}
