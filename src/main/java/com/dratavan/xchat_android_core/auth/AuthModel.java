package com.dratavan.xchat_android_core.auth;

import com.dratavan.xchat_android_core.auth.event.LoginEvent;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.rx.RxNet;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The signed-in account: signs in against the server and keeps the user's uid and ticket, which
 * every later call carries (see RxNet).
 */
public class AuthModel extends BaseModel {

    private static final AuthModel INSTANCE = new AuthModel();

    private volatile long currentUid;
    private volatile String ticket;
    private volatile boolean imLogin;

    public static AuthModel get() {
        return INSTANCE;
    }

    /**
     * The signed-in user's id, 0 before sign-in.
     */
    public long getCurrentUid() {
        return currentUid;
    }

    /**
     * The ticket of the signed-in user, null before sign-in.
     */
    public String getTicket() {
        return ticket;
    }

    /**
     * Whether the IM is signed in as the current user.
     */
    public boolean isImLogin() {
        return imLogin;
    }

    public void setImLogin(boolean imLogin) {
        this.imLogin = imLogin;
    }

    /**
     * Signs in on the io scheduler. On success the uid and ticket are kept and a LoginEvent is
     * posted; a refused sign-in fails with ServerException and keeps the previous account.
     */
    public Single<AccountInfo> login(String account, String password) {
        return RxNet.create(Api.class).login(account, password)
                .subscribeOn(Schedulers.io())
                .compose(RxHelper.<AccountInfo>handleBeanData())
                .doOnSuccess(info -> {
                    currentUid = info.getUid();
                    ticket = info.getTicket();
                    EventBus.getDefault().post(new LoginEvent());
                });
    }

    private interface Api {
        @POST("/acc/login")
        @FormUrlEncoded
        Single<ServiceResult<AccountInfo>> login(@Field("account") String account,
                                                 @Field("password") String password);
    }
}
