/*
 * Sends two form posts about world dynamics through one shared, stateless instance: delete removes
 * a dynamic by its world and dynamic ids, and reportShare counts a share of a dynamic. Each call
 * builds a fresh Retrofit proxy with RxNet.create and passes the reply through
 * RxHelper.handleCommon, which turns the ServiceResult<String> envelope into a Single<String>.
 */
package com.dratavan.xchat_android_core.community.dynamic;

import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.rx.RxNet;

import io.reactivex.Single;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The user's world dynamics: deleting one and reporting a share. Replies arrive on the main thread.
 */
public class DynamicModel extends BaseModel {

    private static final DynamicModel INSTANCE = new DynamicModel();

    public static DynamicModel get() {
        return INSTANCE;
    }

    /**
     * Private so that get() hands out the only instance.
     */
    private DynamicModel() {
    }

    /** Deletes the login user's dynamic of that world. */
    public Single<String> delete(long worldId, long dynamicId) {
        // Only worldId and dynamicId are posted; no uid is passed by this method.
        return RxNet.create(Api.class).delete(worldId, dynamicId)
                .compose(RxHelper.<String>handleCommon());
    }

    /** Counts one share of publishUid's dynamic. */
    public Single<String> reportShare(long publishUid, long worldId, long dynamicId) {
        // The publisher's uid goes with the ids, so the share is counted against that user's
        // dynamic.
        return RxNet.create(Api.class).reportShare(publishUid, worldId, dynamicId)
                .compose(RxHelper.<String>handleCommon());
    }

    private interface Api {
        @FormUrlEncoded
        @POST("/dynamic/delete")
        Single<ServiceResult<String>> delete(@Field("worldId") long worldId, @Field("dynamicId") long dynamicId);

        @FormUrlEncoded
        @POST("/dynamic/share")
        Single<ServiceResult<String>> reportShare(@Field("publishUid") long publishUid, @Field("worldId") long worldId,
                                                  @Field("dynamicId") long dynamicId);
    }
}
