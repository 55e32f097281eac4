/*
 * Fetches follow and fan lists from the server for any uid, one page per call. Each method builds
 * a Retrofit service through RxNet, and handleCommon then runs it on io. It turns an IOException
 * into a ServerException with code -1 and unwraps ServiceResult, failing when the result is
 * unsuccessful. The singleton keeps no state between calls.
 */
package com.dratavan.xchat_android_core.user;

import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.user.bean.AttentionInfo;
import com.dratavan.xchat_android_core.user.bean.FansListInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.rx.RxNet;

import java.util.List;

import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Who a user follows and who follows them, a page at a time (pages from 1). Replies arrive on
 * the main thread.
 */
public class AttentionModel extends BaseModel {

    private static final AttentionModel INSTANCE = new AttentionModel();

    public static AttentionModel get() {
        return INSTANCE;
    }

    private AttentionModel() {
    }

    /** The users uid follows, latest first. */
    public Single<List<AttentionInfo>> getAttentionList(long uid, int page, int pageSize) {
        // A successful reply whose data is null fails with a ServerException from handleBeanData
        // instead of giving an empty list, so callers must treat that error as a possible empty
        // page.
        return RxNet.create(Api.class).getAttentionList(uid, page, pageSize)
                .compose(RxHelper.<List<AttentionInfo>>handleCommon());
    }

    /** The users who follow uid, latest first. */
    public Single<FansListInfo> getFansList(long uid, int page, int pageSize) {
        // The page comes wrapped in FansListInfo, and its fansList holds the followers; the same
        // null-data rule applies to the wrapper.
        return RxNet.create(Api.class).getFansList(uid, page, pageSize)
                .compose(RxHelper.<FansListInfo>handleCommon());
    }

    private interface Api {
        /**
         * The method's page argument is sent under the query name pageNo, together with pageSize,
         * e.g. page 2 with pageSize 20 asks for the second block of 20.
         */
        @GET("/fans/following")
        Single<ServiceResult<List<AttentionInfo>>> getAttentionList(@Query("uid") long uid, @Query("pageNo") int page,
                                                                    @Query("pageSize") int pageSize);

        @GET("/fans/fanslist")
        Single<ServiceResult<FansListInfo>> getFansList(@Query("uid") long uid, @Query("pageNo") int page,
                                                        @Query("pageSize") int pageSize);
    }
}
