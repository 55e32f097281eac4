/*
 * Wraps the server's cross-room PK endpoints as RxJava Singles. These cover fetching a room's PK
 * data, sending a challenge, answering one and paging through rooms that may be challenged. Each
 * public method calls the private Retrofit interface held in api. It then applies two RxHelper
 * transformers in a fixed order: handleSchAndExce first, then handleStringData or handleBeanData.
 * Together they turn a Single<ServiceResult<T>> into a Single<T>. The object holds no state
 * besides that proxy, so its calls need no particular order.
 */
package com.dratavan.xchat_android_core.room.anotherroompk

import com.dratavan.xchat_android_core.bean.response.ServiceResult
import com.dratavan.xchat_android_core.im.custom.bean.RoomPkBean
import com.dratavan.xchat_android_core.utils.net.RxHelper
import com.dratavan.xchat_android_library.net.rx.RxNet

import io.reactivex.Single

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

object RoomPKModel {

    /**
     * Created once when the object is first touched and shared by every call below.
     */
    private val api: Api = RxNet.create(Api::class.java)

    fun acceptRoomPK(isAccept: Boolean, roomUid: Long, roundId: String): Single<String> {
        return this.api.acceptRoomPK(isAccept, roomUid, roundId).compose(RxHelper.handleSchAndExce()).compose(RxHelper.handleStringData())
    }

    fun getRoomPKData(roomUid: Long): Single<RoomPkBean> {
        return this.api.getRoomPKData(roomUid).compose(RxHelper.handleSchAndExce()).compose(RxHelper.handleBeanData())
    }

    /**
     * playDesc may be null, and Retrofit then leaves that field out of the form body.
     */
    fun initiateRoomPK(acceptUid: Long, duration: Int, inviteUid: Long, operateUid: Long, playDesc: String?): Single<String> {
        return this.api.initiateRoomPK(acceptUid, duration, inviteUid, operateUid, playDesc).compose(RxHelper.handleSchAndExce()).compose(RxHelper.handleStringData())
    }

    /**
     * erbanNo and roomUid may each be null, and Retrofit drops null query parameters, so a search
     * can filter by either, both or neither; pageNum and pageSize are passed through as given.
     */
    fun searchPermitRoom(erbanNo: String?, roomUid: Long?, pageNum: Int, pageSize: Int): Single<List<SimpleRoomInfo>> {
        return this.api.searchPermitRoom(erbanNo, roomUid, pageNum, pageSize).compose(RxHelper.handleSchAndExce()).compose(RxHelper.handleBeanData())
    }

    private interface Api {

        @FormUrlEncoded
        @POST(value = "/crossroompkround/getCrossPkData")
        fun getRoomPKData(@Field("roomUid") roomUid: Long?): Single<ServiceResult<RoomPkBean>>

        @FormUrlEncoded
        @POST("/crossroompkround/initiateChallenge")
        fun initiateRoomPK(@Field("acceptUid") acceptUid: Long,
                           @Field("duration") duration: Int,
                           @Field("inviteUid") inviteUid: Long,
                           @Field("operateUid") operateUid: Long,
                           @Field("playDesc") playDesc: String?): Single<ServiceResult<String>>

        @FormUrlEncoded
        @POST("/crossroompkround/replyChallenge")
        fun acceptRoomPK(@Field("isAccept") isAccept: Boolean,
                         @Field("roomUid") roomUid: Long,
                         @Field("roundId") roundId: String): Single<ServiceResult<String>>

        @GET("/search/permitRoom")
        fun searchPermitRoom(@Query("erbanNo") erbanNo: String?,
                             @Query("roomUid") roomUid: Long?,
                             @Query("pageNum") pageNum: Int,
                             @Query("pageSize") pageSize: Int): Single<ServiceResult<List<SimpleRoomInfo>>>
    }
}
