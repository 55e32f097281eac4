/*
 * Sends follow and unfollow requests for a voice room through one shared instance. followRoom
 * builds the Retrofit interface with RxNet, posts the form fields type and roomUid to
 * /fans/fansRoom, and passes the reply through RxHelper.handleIgnoreData.
 */
package com.dratavan.xchat_android_core.home.model;

import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.rx.RxNet;

import io.reactivex.Single;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** Following (collecting) a voice room. */
public class CollectionRoomModel extends BaseModel {

    /**
     * Created eagerly when the class loads, so get() needs no locking.
     */
    private static final CollectionRoomModel INSTANCE = new CollectionRoomModel();

    public static CollectionRoomModel get() {
        return INSTANCE;
    }

    private CollectionRoomModel() {
    }

    /** type "1" follows the room of roomUid, "2" unfollows it; answers on the main thread. */
    public Single<String> followRoom(String type, long roomUid) {
        // RxNet.create runs on every call here instead of being kept in a field.
        return RxNet.create(Api.class).followRoom(type, roomUid)
                .compose(RxHelper.<String>handleIgnoreData());
    }

    private interface Api {
        @FormUrlEncoded
        @POST("/fans/fansRoom")
        Single<ServiceResult<String>> followRoom(@Field("type") String type, @Field("roomUid") long roomUid);
    }
}
