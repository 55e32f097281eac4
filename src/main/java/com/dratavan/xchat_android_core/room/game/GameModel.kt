/*
 * Fetches mini-game data over HTTP. A Retrofit interface is created once by RxNet and backs two
 * calls. Each call unwraps the ServiceResult envelope with RxHelper.handleBeanData and then
 * applies RxHelper.handleSchAndExce.
 */
package com.dratavan.xchat_android_core.room.game

import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.base.BaseModel
import com.dratavan.xchat_android_core.bean.response.ServiceResult
import com.dratavan.xchat_android_core.utils.net.RxHelper
import com.dratavan.xchat_android_library.net.rx.RxNet

import io.reactivex.Single

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

object GameModel : BaseModel() {

    private val api: Api = RxNet.create(Api::class.java)

    fun getGameCode(): Single<GameCodeInfo> {
        // The code request is form-posted with the current user's uid, read from AuthModel on each
        // call rather than cached.
        val model = AuthModel.get()
        return api.getGameCode(model.currentUid)
                .compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchAndExce())
    }

    fun getGameList(): Single<List<GameInfo>> {
        return api.getGameList()
                .compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchAndExce())
    }
    
    private interface Api {

        @POST("/miniGame/record/miniGameList")
        fun getGameList(): Single<ServiceResult<List<GameInfo>>>

        @FormUrlEncoded
        @POST("/miniGame/getCode")
        fun getGameCode(@Field("uid") uid: Long): Single<ServiceResult<GameCodeInfo>>
    }
}
