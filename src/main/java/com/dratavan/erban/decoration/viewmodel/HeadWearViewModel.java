/*
 * Feeds the shared decoration list with head wear from /headwear/user/list, and posts a chosen id
 * to /headwear/use as the form field headwearId. Both calls build a Retrofit service from the
 * private Api interface through RxNet, and handleCommon turns each ServiceResult stream into the
 * bare list or string.
 */
package com.dratavan.erban.decoration.viewmodel;

import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.decoration.headwear.bean.HeadWearInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.rx.RxNet;

import io.reactivex.Single;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import java.util.List;

/** The head wear the login user owns; useHeadWear wears one ("0" takes the worn one off). */
public class HeadWearViewModel extends DecorationListViewModel<HeadWearInfo> {

    @Override
    protected Single<List<HeadWearInfo>> getSingle() {
        return RxNet.create(Api.class).getHeadWears().compose(RxHelper.<List<HeadWearInfo>>handleCommon());
    }

    /**
     * The returned Single does nothing until subscribed, and it leaves data untouched, so
     * reloading the list is up to the caller.
     */
    public Single<String> useHeadWear(String headWearId) {
        return RxNet.create(Api.class).useHeadWear(headWearId).compose(RxHelper.<String>handleCommon());
    }

    private interface Api {
        @GET("/headwear/user/list")
        Single<ServiceResult<List<HeadWearInfo>>> getHeadWears();

        @FormUrlEncoded
        @POST("/headwear/use")
        Single<ServiceResult<String>> useHeadWear(@Field("headwearId") String headWearId);
    }
}
