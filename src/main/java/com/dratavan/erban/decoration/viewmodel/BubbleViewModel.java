/*
 * Loads the chat bubbles for DecorationListViewModel, which calls getSingle with its current page
 * and pageSize, and sends the choice of bubble to wear. Both requests go through a Retrofit
 * interface that RxNet creates on each call. Each response then passes through
 * RxHelper.handleCommon, which maps the Single of ServiceResult<T> to a Single of T.
 */
package com.dratavan.erban.decoration.viewmodel;

import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.decoration.headwear.bean.ChatBubbleInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.rx.RxNet;

import io.reactivex.Single;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import java.util.List;

/** The chat bubbles the login user owns, a page at a time; useBubble wears one (null takes it off). */
public class BubbleViewModel extends DecorationListViewModel<ChatBubbleInfo> {

    @Override
    protected Single<List<ChatBubbleInfo>> getSingle() {
        // page and pageSize are read when getSingle is called, so the base class must set them
        // before each load.
        return RxNet.create(Api.class).getBubbles(page, pageSize).compose(RxHelper.<List<ChatBubbleInfo>>handleCommon());
    }

    public Single<String> useBubble(String bubbleId) {
        // Retrofit leaves null @Field values out of the form body, so a null bubbleId sends the
        // request with no bubbleId field.
        return RxNet.create(Api.class).useBubble(bubbleId).compose(RxHelper.<String>handleCommon());
    }

    /**
     * Paths start with a slash, so Retrofit resolves them from the root of the base URL's host
     * rather than from the base URL's path.
     */
    private interface Api {
        @GET("/chatbubble/user/list")
        Single<ServiceResult<List<ChatBubbleInfo>>> getBubbles(@Query("page") int page, @Query("pageSize") int pageSize);

        @FormUrlEncoded
        @POST("/chatbubble/use")
        Single<ServiceResult<String>> useBubble(@Field("bubbleId") String bubbleId);
    }
}
