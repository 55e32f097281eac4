/*
 * Wraps the VIP server endpoints as suspend functions on one shared object. Each public function
 * calls the interface built by RxNet and maps failures the same way. An IOException becomes a
 * ServerException with code -1 and a network message, and other exceptions are rethrown unchanged.
 * A reply whose isSuccess is false becomes a ServerException with the server's own message and
 * code. Otherwise the function returns the reply's data.
 */
package com.dratavan.xchat_android_core.vip

import com.dratavan.xchat_android_core.base.BaseModel
import com.dratavan.xchat_android_core.bean.response.ServiceResult
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.utils.net.ServerException
import com.dratavan.xchat_android_library.net.rx.RxNet
import retrofit2.http.GET
import retrofit2.http.Query
import java.io.IOException

/**
 * 会员相关API
 */
object VipModel: BaseModel() {

    /**
     * Built once when the object is first used, and shared by every call below.
     */
    private val api = RxNet.create(Api::class.java)

    suspend fun getVipPageInfo(): VipPageInfo {
        val result = try {
            api.getVipPageInfo()
        } catch (e: Exception) {
            e.printStackTrace()
            // Every exception is printed first. Non-IO exceptions, including coroutine
            // cancellation, are rethrown as is, so callers still see them.
            when (e) {
                is IOException -> throw ServerException("网络异常,请检查你的网络再试", -1)
                else -> throw e
            }
        }
        if (!result.isSuccess) {
            // Keeps the server's code, so callers can tell a rejected request from the -1 network
            // case.
            throw ServerException(result.message, result.code)
        }
        return result.data
    }

    suspend fun sendVipBroadcast(content: String): String {
        val result = try {
            // The room uid is read when the call is made, so the broadcast goes to whichever room
            // AvRoomDataManager holds at that moment.
            val roomUid = AvRoomDataManager.get().roomUid
            api.sendVipBroadcast(content, roomUid)
        } catch (e: Exception) {
            e.printStackTrace()
            when (e) {
                is IOException -> throw ServerException("网络异常,请检查你的网络再试", -1)
                else -> throw e
            }
        }
        if (!result.isSuccess) {
            throw ServerException(result.message, result.code)
        }
        return result.data
    }

    suspend fun getVipBroadcastInfo(): VipBroadcastInfo {
        val result = try {
            // Uses the same current-room lookup as sendVipBroadcast, so the info returned belongs
            // to the room active at call time.
            val roomUid = AvRoomDataManager.get().roomUid
            api.getVipBroadcastInfo(roomUid)
        } catch (e: Exception) {
            e.printStackTrace()
            when (e) {
                is IOException -> throw ServerException("网络异常,请检查你的网络再试", -1)
                else -> throw e
            }
        }
        if (!result.isSuccess) {
            throw ServerException(result.message, result.code)
        }
        return result.data
    }

    /**
     * Returns the untyped data from the reply, because the Api declares ServiceResult<Any> for
     * this endpoint.
     */
    suspend fun saveOriginDisguise(): Any {
        val result = try {
            api.saveOriginDisguise()
        } catch (e: Exception) {
            e.printStackTrace()
            when (e) {
                is IOException -> throw ServerException("网络异常,请检查你的网络再试", -1)
                else -> throw e
            }
        }
        if (!result.isSuccess) {
            throw ServerException(result.message, result.code)
        }
        return result.data
    }

    suspend fun changeInvisibleInRoom(open: Boolean): String {
        val result = try {
            api.changeInvisibleInRoom(open)
        } catch (e: Exception) {
            e.printStackTrace()
            when (e) {
                is IOException -> throw ServerException("网络异常,请检查你的网络再试", -1)
                else -> throw e
            }
        }
        if (!result.isSuccess) {
            throw ServerException(result.message, result.code)
        }
        return result.data
    }

    private interface Api {
        /**
         * 会员页面信息
         */
        @GET("vip/getVipPageInfo")
        suspend fun getVipPageInfo(): ServiceResult<VipPageInfo>

        /**
         * 发送喇叭消息
         */
        @GET("/vip/sendRoomHorn")
        suspend fun sendVipBroadcast(
                @Query("content") content: String,
                @Query("roomUid") roomUid: Long): ServiceResult<String>

        /**
         * 获取发送的喇叭(vip)信息
         */
        @GET("/vip/getUserVipRoomHorn")
        suspend fun getVipBroadcastInfo(@Query("roomUid") roomUid: Long): ServiceResult<VipBroadcastInfo>

        /**
         * 恢复原本的形象
         */
        @GET("/vip/recoveryDress")
        suspend fun saveOriginDisguise(): ServiceResult<Any>

        /**
         * 在房间隐身
         */
        @GET("/vip/changeInvisibleInRoom")
        suspend fun changeInvisibleInRoom(@Query("open") open: Boolean): ServiceResult<String>
    }
}
