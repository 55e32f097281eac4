package com.dratavan.xchat_android_core.pay;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.pay.bean.WalletInfo;
import com.dratavan.xchat_android_core.pay.event.UpdateWalletInfoEvent;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.rx.RxNet;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The signed-in user's wallet. Each load of it is kept as the current wallet and posts
 * UpdateWalletInfoEvent. Replies arrive on the main thread.
 */
public class PayModel extends BaseModel {

    private static final PayModel INSTANCE = new PayModel();

    private WalletInfo currentWalletInfo;

    public static PayModel get() {
        return INSTANCE;
    }

    private PayModel() {
    }

    /** The last loaded wallet of the signed-in user, null before the first load. */
    public WalletInfo getCurrentWalletInfo() {
        return currentWalletInfo;
    }

    /** Loads the signed-in user's wallet. */
    public Single<WalletInfo> getWalletInfo() {
        return getWalletInfo(AuthModel.get().getCurrentUid());
    }

    /** Loads the wallet of uid; the signed-in user's becomes the current wallet. */
    public Single<WalletInfo> getWalletInfo(long uid) {
        return RxNet.create(Api.class).getWalletInfo(uid)
                .compose(RxHelper.<WalletInfo>handleCommon())
                .doOnSuccess(info -> {
                    if (uid == AuthModel.get().getCurrentUid()) {
                        currentWalletInfo = info;
                        EventBus.getDefault().post(new UpdateWalletInfoEvent());
                    }
                });
    }

    private interface Api {

        @GET("/purse/query")
        Single<ServiceResult<WalletInfo>> getWalletInfo(@Query("uid") long uid);
    }
}
