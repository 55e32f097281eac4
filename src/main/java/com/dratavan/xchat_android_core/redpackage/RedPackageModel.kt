package com.dratavan.xchat_android_core.redpackage

import com.dratavan.xchat_android_core.bean.response.ServiceResult
import com.dratavan.xchat_android_core.utils.net.RxHelper
import com.dratavan.xchat_android_library.net.rx.RxNet

import io.reactivex.Single

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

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
    }
}
