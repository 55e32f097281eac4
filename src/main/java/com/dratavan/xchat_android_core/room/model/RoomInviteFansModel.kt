/*
 * Reads and sets a room's invite-fans information. Both calls use the same /room/inviteFans path
 * and differ only in HTTP method. Each passes roomUid as a query parameter and returns the
 * unwrapped RoomInviteFansInfo.
 */
package com.dratavan.xchat_android_core.room.model

import com.dratavan.xchat_android_core.bean.response.ServiceResult
import com.dratavan.xchat_android_core.room.bean.RoomInviteFansInfo
import com.dratavan.xchat_android_core.utils.net.handleBeanData
import com.dratavan.xchat_android_core.utils.net.io2main
import com.dratavan.xchat_android_library.net.rx.RxNet

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

object RoomInviteFansModel {
    private val api: Api = RxNet.create(Api::class.java)

    fun getRoomInviteFans(roomUid: Long): Single<RoomInviteFansInfo> {
        return api.getRoomInviteFans(roomUid).io2main().handleBeanData()
    }

    fun setRoomInviteFans(roomUid: Long): Single<RoomInviteFansInfo> {
        return api.setRoomInviteFans(roomUid).io2main().handleBeanData()
    }

    private interface Api {
        @GET("/room/inviteFans")
        fun getRoomInviteFans(@Query("roomUid") roomUid: Long): Single<ServiceResult<RoomInviteFansInfo>>

        @POST("/room/inviteFans")
        fun setRoomInviteFans(@Query("roomUid") roomUid: Long): Single<ServiceResult<RoomInviteFansInfo>>
    }
}
