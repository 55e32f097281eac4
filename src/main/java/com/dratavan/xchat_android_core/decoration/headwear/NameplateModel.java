/*
 * Fetches the signed-in user's nameplate list with one GET and unwraps the ServiceResult envelope
 * through RxHelper.handleCommon into a Single of the list. The shared instance keeps no state, so
 * each call builds a new Retrofit proxy.
 */
package com.dratavan.xchat_android_core.decoration.headwear;

import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.decoration.headwear.bean.NameplateInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.rx.RxNet;

import java.util.List;

import io.reactivex.Single;
import retrofit2.http.GET;

/**
 * The nameplates the login user owns. Replies arrive on the main thread.
 */
public class NameplateModel extends BaseModel {

    private static final NameplateModel INSTANCE = new NameplateModel();

    public static NameplateModel get() {
        return INSTANCE;
    }

    private NameplateModel() {
    }

    public Single<List<NameplateInfo>> getNameplates() {
        // The explicit type argument fixes T as List<NameplateInfo>, so the composed Single
        // matches the method's return type.
        return RxNet.create(Api.class).getNameplates().compose(RxHelper.<List<NameplateInfo>>handleCommon());
    }

    private interface Api {
        @GET("/nameplate/user/list")
        Single<ServiceResult<List<NameplateInfo>>> getNameplates();
    }
}
