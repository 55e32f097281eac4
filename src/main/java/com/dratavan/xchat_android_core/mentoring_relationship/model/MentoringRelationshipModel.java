/*
 * Holds one shared instance for master-and-apprentice work: a cached list of apprentice candidates
 * read through a getter, and a grab request. grabApprentices builds the Api proxy through RxNet on
 * each call and posts the uid as a form field, and handleCommon turns the ServiceResult<String>
 * reply into a Single of its String.
 */
package com.dratavan.xchat_android_core.mentoring_relationship.model;

import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.mentoring_relationship.bean.GrabApprenticesInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.rx.RxNet;

import java.util.List;

import io.reactivex.Single;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Master and apprentice: the cached list of new users to grab, and grabbing one (the reply is the
 * chat id to talk to the new apprentice).
 */
public class MentoringRelationshipModel extends BaseModel {

    private static final MentoringRelationshipModel INSTANCE = new MentoringRelationshipModel();

    /**
     * Starts as null, so the getter can hand back null and callers must check for it.
     */
    private List<GrabApprenticesInfo> grabApprenticesInfoList;

    public static MentoringRelationshipModel get() {
        return INSTANCE;
    }

    public List<GrabApprenticesInfo> getGrabApprenticesInfoList() {
        return grabApprenticesInfoList;
    }

    /**
     * Retrofit's Single is cold, so nothing is posted until a caller subscribes, and each new
     * subscription posts again.
     */
    public Single<String> grabApprentices(long apprenticeUid) {
        return RxNet.create(Api.class).grabApprentices(apprenticeUid)
                .compose(RxHelper.<String>handleCommon());
    }

    private interface Api {
        @FormUrlEncoded
        @POST("/mentoring/grab")
        Single<ServiceResult<String>> grabApprentices(@Field("apprenticeUid") long apprenticeUid);
    }
}
