/*
 * Calls the server's dress-shop endpoints through one shared Retrofit Api to list items by
 * dressType, give an item to another user, or buy one. The two suspend calls unwrap the
 * ServiceResult themselves. An IOException becomes a ServerException with code -1, and any other
 * exception is rethrown unchanged. A result whose isSuccess is false becomes a ServerException
 * carrying the server's message and code. Otherwise its data is returned.
 */
package com.dratavan.xchat_android_core.decoration

import com.dratavan.xchat_android_core.base.BaseModel
import com.dratavan.xchat_android_core.bean.response.ServiceResult
import com.dratavan.xchat_android_core.pay.PayModel
import com.dratavan.xchat_android_core.utils.net.RxHelper
import com.dratavan.xchat_android_core.utils.net.ServerException
import com.dratavan.xchat_android_library.net.rx.RxNet

import io.reactivex.Single

import java.io.IOException

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

object DecorationModel : BaseModel() {
    /**
     * Built once when the object is first used, then shared by every call.
     */
    private val api: Api = RxNet.create(Api::class.java)

    /** 获取装饰品列表 */
    suspend fun getDecorationInfoList(dressType: Int): List<DecorationInfo> {
        return try {
            api.getDecorationInfoList(dressType)
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is IOException) {
                throw ServerException("网络异常,请检查你的网络再试", -1)
            } else {
                throw e
            }
        }.apply {
            // Runs only when the request returned normally, so both network failures and
            // server-side rejections reach the caller as exceptions.
            if (!isSuccess)
                throw ServerException(message, code)
        }.data
    }

    // 赠送装饰品
    fun sendDecoration(dressType: Int, id: Int, targetUid: Long): Single<String> {
        // Unlike the other two calls, this one does not suspend; it hands back the Api's result
        // passed through RxHelper.handleSchAndExce and then handleStringData; a send loads the
        // wallet again.
        return api.sendDecoration(dressType, id, targetUid)
                .compose(RxHelper.handleSchAndExce())
                .compose(RxHelper.handleStringData())
                .doOnSuccess { PayModel.get().walletInfo.subscribe({}, {}) }
    }

    suspend fun buyDecoration(dressType: Int, id: Int): String {
        return try {
            api.buyDecoration(dressType, id)
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is IOException) {
                throw ServerException("网络异常,请检查你的网络再试", -1)
            } else {
                throw e
            }
        }.apply {
            if (!isSuccess)
                throw ServerException(message, code)
        }.data
    }

    private interface Api {
        @GET("/dress/shop/list")
        suspend fun getDecorationInfoList(@Query("dressType") dressType: Int): ServiceResult<List<DecorationInfo>>

        @POST("/dress/shop/give")
        @FormUrlEncoded
        fun sendDecoration(@Field("dressType") dressType: Int, @Field("id") id: Int, @Field("targetUid") targetUid: Long): Single<ServiceResult<String>>

        @POST("/dress/shop/buy")
        @FormUrlEncoded
        suspend fun buyDecoration(@Field("dressType") dressType: Int, @Field("id") id: Int): ServiceResult<String>
    }
}
