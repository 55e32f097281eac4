/*
 * Wraps the single-room PK endpoints as RxJava Singles. These cover reading the current room's
 * rule text, starting, answering and ending a challenge, and searching rooms to invite. Each
 * public method calls the private Retrofit interface and then RxHelper.handleSchAndExce plus
 * handleStringData or handleBeanData to unwrap the ServiceResult. Challenges go to the same
 * initiateChallenge and replyChallenge paths that RoomPKModel uses. The differences are the extra
 * pkType field, a separate search path and an end call.
 */
package com.dratavan.xchat_android_core.room.anotherroompk

import com.dratavan.xchat_android_core.bean.response.ServiceResult
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.utils.net.RxHelper
import com.dratavan.xchat_android_library.net.rx.RxNet

import io.reactivex.Single

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 *
 * <p> 单身房间纯粹的PK model</p>
 */
object SingleRoomPKModel {

    private val api: Api = RxNet.create(Api::class.java)

    fun acceptRoomPK(isAccept: Boolean, roomUid: Long, roundId: String): Single<String> {
        return this.api.acceptRoomPK(isAccept, roomUid, roundId).compose(RxHelper.handleSchAndExce()).compose(RxHelper.handleStringData())
    }

    fun endSingleRoomPk(roundId: String): Single<String> {
        return this.api.endSingleRoomPk(roundId).compose(RxHelper.handleSchAndExce()).compose(RxHelper.handleStringData())
    }

    fun getSingleRoomPkRule(): Single<String> {
        // The room id is not a parameter but is read from AvRoomDataManager at call time, so the
        // request uses whatever room that manager holds at that moment.
        return this.api.getSingleRoomPkRule(AvRoomDataManager.get().roomUid).compose(RxHelper.handleSchAndExce()).compose(RxHelper.handleStringData())
    }

    fun initiateRoomPK(acceptUid: Long, duration: Int, inviteUid: Long, operateUid: Long, playDesc: String?): Single<String> {
        // Every challenge sent from here carries pkType 2 alongside the caller's values, while
        // RoomPKModel's version of this call sends no pkType field.
        return this.api.initiateRoomPK(acceptUid, duration, inviteUid, operateUid, 2, playDesc).compose(RxHelper.handleSchAndExce()).compose(RxHelper.handleStringData())
    }

    fun searchPermitRoom(erbanNo: String?, roomUid: Long?, pageNum: Int, pageSize: Int): Single<List<SimpleRoomInfo>> {
        return this.api.searchPermitRoom(erbanNo, roomUid, pageNum, pageSize).compose(RxHelper.handleSchAndExce()).compose(RxHelper.handleBeanData())
    }

    private interface Api {
        @FormUrlEncoded
        @POST("/crossroompkround/getSingleRoomPkRule")
        fun getSingleRoomPkRule(@Field("roomUid") roomUid: Long?): Single<ServiceResult<String>>

        @FormUrlEncoded
        @POST("/crossroompkround/initiateChallenge")
        fun initiateRoomPK(@Field("acceptUid") acceptUid: Long,
                           @Field("duration") duration: Int,
                           @Field("inviteUid") inviteUid: Long,
                           @Field("operateUid") operateUid: Long,
                           @Field("pkType") pkType: Int,
                           @Field("playDesc") playDesc: String?): Single<ServiceResult<String>>

        @FormUrlEncoded
        @POST("/crossroompkround/replyChallenge")
        fun acceptRoomPK(@Field("isAccept") isAccept: Boolean,
                         @Field("roomUid") roomUid: Long,
                         @Field("roundId") roundId: String): Single<ServiceResult<String>>

        /**
         * Same query shape as RoomPKModel's search, including the dropping of null erbanNo or
         * roomUid, but it targets a different search path.
         */
        @GET("/search/singleRoom")
        fun searchPermitRoom(@Query("erbanNo") erbanNo: String?,
                             @Query("roomUid") roomUid: Long?,
                             @Query("pageNum") pageNum: Int,
                             @Query("pageSize") pageSize: Int): Single<ServiceResult<List<SimpleRoomInfo>>>

        @FormUrlEncoded
        @POST("/crossroompkround/endSingleRoomPk")
        fun endSingleRoomPk(@Field("roundId") roundId: String?
        ): Single<ServiceResult<String>>
    }
}
