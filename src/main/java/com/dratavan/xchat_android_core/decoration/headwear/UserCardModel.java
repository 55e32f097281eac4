/*
 * Lists the signed-in user's profile cards and switches the worn card, both through one shared
 * instance that keeps no state. Each method builds a Retrofit proxy from RxNet and maps the
 * ServiceResult envelope to its payload with RxHelper.handleCommon, so callers get the list or the
 * server's string directly.
 */
package com.dratavan.xchat_android_core.decoration.headwear;

import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.decoration.headwear.bean.UserCardWearInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.rx.RxNet;

import java.util.List;

import io.reactivex.Single;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The profile cards the login user owns, and using one of them. Replies arrive on the main thread.
 */
public class UserCardModel extends BaseModel {

    private static final UserCardModel INSTANCE = new UserCardModel();

    public static UserCardModel get() {
        return INSTANCE;
    }

    private UserCardModel() {
    }

    public Single<List<UserCardWearInfo>> getUserCards() {
        return RxNet.create(Api.class).getUserCards().compose(RxHelper.<List<UserCardWearInfo>>handleCommon());
    }

    /**
     * cardId is posted as a form field; the string payload is passed on as it stands, and this
     * class keeps no record of which card is worn.
     */
    public Single<String> useCard(int cardId) {
        return RxNet.create(Api.class).useCard(cardId).compose(RxHelper.<String>handleCommon());
    }

    private interface Api {
        @GET("/usercard/user/list")
        Single<ServiceResult<List<UserCardWearInfo>>> getUserCards();

        @FormUrlEncoded
        @POST("/usercard/use")
        Single<ServiceResult<String>> useCard(@Field("cardId") int cardId);
    }
}
