package com.dratavan.xchat_android_core.room.game

import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.base.BaseModel
import com.dratavan.xchat_android_core.bean.response.ServiceResult
import com.dratavan.xchat_android_core.utils.net.RxHelper
import com.dratavan.xchat_android_library.net.rx.RxNet

import io.reactivex.v

import retrofit2.x.c_2
import retrofit2.x.e_2
import retrofit2.x.o

/**
 * Both calls pass the server result through handleBeanData, then handleSchAndExce, in that order.
 */
object GameModel : BaseModel() {

    private val api: Api = RxNet.create(Api::class.java)

    fun getGameCode(): v<GameCodeInfo> {
        // The uid is read from AuthModel on every call, so each code belongs to whoever is logged
        // in at that moment.
        val model = AuthModel.get()
        return api.getGameCode(model.currentUid)
                .e(RxHelper.handleBeanData())
                .e(RxHelper.handleSchAndExce())
    }

    /**
     * The list request takes no uid.
     */
    fun getGameList(): v<List<GameInfo>> {
        return api.getGameList()
                .e(RxHelper.handleBeanData())
                .e(RxHelper.handleSchAndExce())
    }
    
    private interface Api {

        @o("/miniGame/record/miniGameList")
        fun getGameList(): v<ServiceResult<List<GameInfo>>>

        @e_2
        @o("/miniGame/getCode")
        fun getGameCode(@c_2("uid") uid: Long): v<ServiceResult<GameCodeInfo>>
    }
}
