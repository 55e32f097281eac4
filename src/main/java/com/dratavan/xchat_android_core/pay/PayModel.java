package com.dratavan.xchat_android_core.pay;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.bean.response.result.ChargeListResult;
import com.dratavan.xchat_android_core.pay.bean.ChargeDone;
import com.dratavan.xchat_android_core.pay.bean.ChargeOrder;
import com.dratavan.xchat_android_core.pay.bean.FirstChargeGoods;
import com.dratavan.xchat_android_core.pay.bean.NewUserChargeInfo;
import com.dratavan.xchat_android_core.pay.bean.WalletInfo;
import com.dratavan.xchat_android_core.pay.event.GetWalletInfoEvent;
import com.dratavan.xchat_android_core.pay.event.UpdateWalletInfoEvent;
import com.dratavan.xchat_android_core.room.bean.SearchRoomInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.rx.RxNet;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import io.reactivex.Single;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The signed-in user's wallet. Each load of it is kept as the current wallet and posts
 * GetWalletInfoEvent and UpdateWalletInfoEvent. Replies arrive on the main thread.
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
                        EventBus.getDefault().post(new GetWalletInfoEvent());
                        EventBus.getDefault().post(new UpdateWalletInfoEvent());
                    }
                });
    }

    /** The first-charge plans. */
    public Single<List<FirstChargeGoods>> getFirstChargeList() {
        return RxNet.create(Api.class).getFirstChargeList()
                .compose(RxHelper.<List<FirstChargeGoods>>handleCommon());
    }

    /** The new user's limited-time charge packages. */
    public Single<NewUserChargeInfo> getNewUserChargeInfo() {
        return RxNet.create(Api.class).getNewUserChargeInfo()
                .compose(RxHelper.<NewUserChargeInfo>handleCommon());
    }

    /** Gives goldNum diamonds to uid, checked against the payment password; reloads the wallet. */
    public Single<String> giveGold(long uid, String goldNum, String password) {
        return RxNet.create(Api.class).giveGold(uid, goldNum, password)
                .compose(RxHelper.<ServiceResult<String>>handleSchAndExce())
                .compose(RxHelper.handleStringData())
                .flatMap(message -> getWalletInfo().map(wallet -> message).onErrorReturnItem(message));
    }

    /** Sets the payment password (oldPassword: the one set before, "" when none). */
    public Single<String> setPaymentPwd(String oldPassword, String password) {
        return RxNet.create(Api.class).setPaymentPwd(oldPassword, password)
                .compose(RxHelper.<ServiceResult<String>>handleSchAndExce())
                .compose(RxHelper.handleStringData());
    }

    /** Users whose id (erbanNo) or nick holds the key. */
    public Single<List<SearchRoomInfo>> searchUser(String key) {
        return RxNet.create(Api.class).searchUser(key)
                .compose(RxHelper.<List<SearchRoomInfo>>handleCommon());
    }

    /** Opens an order for a charge product on a payment channel. */
    public Single<ChargeOrder> applyCharge(String chargeProdId, String payChannel) {
        return RxNet.create(Api.class).applyCharge(chargeProdId, payChannel)
                .compose(RxHelper.<ChargeOrder>handleCommon());
    }

    /** Books a paid order; reloads the wallet. */
    public Single<ChargeDone> chargePaid(String orderNo) {
        return RxNet.create(Api.class).chargePaid(orderNo)
                .compose(RxHelper.<ChargeDone>handleCommon())
                .flatMap(done -> getWalletInfo().map(wallet -> done));
    }

    /** The charge products of a channel (9: opening VIP) offered to uid. */
    public Single<ChargeListResult> getChargeList(int channelType, long uid) {
        return RxNet.create(Api.class).getChargeList(channelType, uid)
                .compose(RxHelper.<ChargeListResult>handleCommon());
    }

    private interface Api {

        @GET("/charge/prodList")
        Single<ServiceResult<ChargeListResult>> getChargeList(@Query("channelType") int channelType, @Query("uid") long uid);

        @GET("/charge/firstCharge/list")
        Single<ServiceResult<List<FirstChargeGoods>>> getFirstChargeList();

        @GET("/charge/newUser/info")
        Single<ServiceResult<NewUserChargeInfo>> getNewUserChargeInfo();

        @FormUrlEncoded
        @POST("/purse/giveGold")
        Single<ServiceResult<String>> giveGold(@Field("recipientUid") long uid,
                                               @Field("goldNum") String goldNum,
                                               @Field("password") String password);

        @FormUrlEncoded
        @POST("/user/paymentPwd/set")
        Single<ServiceResult<String>> setPaymentPwd(@Field("oldPassword") String oldPassword,
                                                    @Field("password") String password);

        @GET("/purse/giveGold/search")
        Single<ServiceResult<List<SearchRoomInfo>>> searchUser(@Query("key") String key);

        @FormUrlEncoded
        @POST("/charge/apply")
        Single<ServiceResult<ChargeOrder>> applyCharge(@Field("chargeProdId") String chargeProdId,
                                                       @Field("payChannel") String payChannel);

        @FormUrlEncoded
        @POST("/charge/paid")
        Single<ServiceResult<ChargeDone>> chargePaid(@Field("orderNo") String orderNo);

        @GET("/purse/query")
        Single<ServiceResult<WalletInfo>> getWalletInfo(@Query("uid") long uid);
    }
}
