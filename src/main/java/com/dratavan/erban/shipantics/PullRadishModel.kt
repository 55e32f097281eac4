package com.dratavan.erban.shipantics

import com.dratavan.treasure_box.bean.OpenBoxResult
import com.dratavan.xchat_android_core.bean.response.ServiceResult
import com.dratavan.xchat_android_core.pay.PayModel
import com.dratavan.xchat_android_core.utils.net.RxHelper
import com.dratavan.xchat_android_library.net.rx.RxNet
import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The radish game's pulls: each pays its price from the wallet and wins prizes. */
object PullRadishModel {

    private val api: Api = RxNet.create(Api::class.java)

    /** Pulls count radishes and reloads the wallet. */
    fun pull(count: Int): Single<OpenBoxResult> =
        api.pull(count)
            .compose(RxHelper.handleCommon<OpenBoxResult>())
            .flatMap { result -> PayModel.get().walletInfo.map { result }.onErrorReturnItem(result) }

    private interface Api {
        @FormUrlEncoded
        @POST("/radish/pull")
        fun pull(@Field("count") count: Int): Single<ServiceResult<OpenBoxResult>>
    }
}
