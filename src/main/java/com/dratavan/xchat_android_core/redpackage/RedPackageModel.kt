package com.dratavan.xchat_android_core.redpackage

import com.dratavan.xchat_android_core.DemoCache
import com.dratavan.xchat_android_core.bean.response.ServiceResult
import com.dratavan.xchat_android_core.pay.PayModel
import com.dratavan.xchat_android_core.utils.net.RxHelper
import com.dratavan.xchat_android_library.net.rx.RxNet

import io.reactivex.Single

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Red packets of a room: the room's all-server notice switch and sending one. Replies arrive on
 * the main thread.
 */
object RedPackageModel {

    private val api: Api = RxNet.create(Api::class.java)

    /**
     * Turns the room's all-server red packet notice over; the reply is the new state.
     */
    fun setRedPackageSwitch(roomUid: Long): Single<Boolean> {
        return api.setRedPackageSwitch(roomUid).compose(RxHelper.handleCommon())
    }

    /**
     * Sends a red packet of goldNum diamonds in num parts to the room, of the given type (1-4),
     * paid with the encrypted payment password.
     */
    fun sendRedPackage(goldNum: String, text: String, num: String, roomUid: String, type: Int, password: String): Single<String> {
        return api.sendRedPackage(goldNum, text, num, roomUid, type, password)
                .compose(RxHelper.handleSchAndExce())
                .compose(RxHelper.handleStringData())
    }

    /**
     * Opens the next share of a red packet for the user; the reply is the diamonds it gave, and
     * the wallet is loaded again. An opened packet is kept as claimed on this device (DemoCache).
     */
    fun openRedPackage(redEnvelopeId: String): Single<String> {
        return api.openRedPackage(redEnvelopeId)
                .compose(RxHelper.handleSchAndExce())
                .compose(RxHelper.handleStringData())
                .doOnSuccess {
                    DemoCache.saveRedPackage(redEnvelopeId)
                    PayModel.get().walletInfo.subscribe({}, {})
                }
    }

    /**
     * Who opened the red packet so far, with what each got.
     */
    fun getRedPackageRecords(redEnvelopeId: String): Single<List<RedEnvelopeItemVO>> {
        return api.getRedPackageRecords(redEnvelopeId).compose(RxHelper.handleCommon())
    }

    private interface Api {

        @FormUrlEncoded
        @POST("/room/redEnvelope/switch")
        fun setRedPackageSwitch(@Field("roomUid") roomUid: Long): Single<ServiceResult<Boolean>>

        @FormUrlEncoded
        @POST("/room/redEnvelope/send")
        fun sendRedPackage(@Field("goldNum") goldNum: String,
                           @Field("text") text: String,
                           @Field("num") num: String,
                           @Field("roomUid") roomUid: String,
                           @Field("type") type: Int,
                           @Field("password") password: String): Single<ServiceResult<String>>

        @FormUrlEncoded
        @POST("/room/redEnvelope/open")
        fun openRedPackage(@Field("redEnvelopeId") redEnvelopeId: String): Single<ServiceResult<String>>

        @GET("/room/redEnvelope/records")
        fun getRedPackageRecords(@Query("redEnvelopeId") redEnvelopeId: String): Single<ServiceResult<List<RedEnvelopeItemVO>>>
    }
}
