package com.dratavan.xchat_android_core.channel_page.model;

import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.channel_page.bean.HelloMessageInfo;
import com.dratavan.xchat_android_core.channel_page.bean.NewUserHelloInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.rx.RxNet;

import io.reactivex.Single;
import retrofit2.http.GET;

/** The channel home's greetings: who said hello to the user, and a new user's welcome. */
public class ChannelPageModel extends BaseModel {
    private static final ChannelPageModel INSTANCE = new ChannelPageModel();

    public static ChannelPageModel get() {
        return INSTANCE;
    }

    public Single<HelloMessageInfo> checkHelloMessage() {
        return RxNet.create(Api.class).checkHelloMessage().compose(RxHelper.handleCommon());
    }

    /** A new user's welcome, read from the same answer: who greets them, from which room. */
    public Single<NewUserHelloInfo> checkNewUserHello() {
        return RxNet.create(Api.class).checkNewUserHello().compose(RxHelper.handleCommon());
    }

    private interface Api {
        @GET("/channel/helloMessage")
        Single<ServiceResult<HelloMessageInfo>> checkHelloMessage();

        @GET("/channel/helloMessage")
        Single<ServiceResult<NewUserHelloInfo>> checkNewUserHello();
    }
}
