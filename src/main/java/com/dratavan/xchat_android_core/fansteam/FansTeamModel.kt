/*
 * Wraps five fan-team HTTP endpoints as suspend calls that return the unwrapped payload or throw.
 * Four of them send the current room's uid, read from AvRoomDataManager at call time, as the team
 * id. The list call is paged by the caller's page and size instead. Each public method follows the
 * same path. It calls the endpoint and turns an IOException into a ServerException with code -1
 * and a fixed network-error message, rethrowing any other exception unchanged. It then returns
 * data when the result reports success, or throws a ServerException with the server's message and
 * code.
 */
package com.dratavan.xchat_android_core.fansteam

import com.dratavan.xchat_android_core.base.BaseModel
import com.dratavan.xchat_android_core.bean.response.ServiceResult
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.utils.net.ServerException
import com.dratavan.xchat_android_library.net.rx.RxNet
import retrofit2.http.GET
import retrofit2.http.Query
import java.io.IOException

object FansTeamModel : BaseModel() {

    /**
     * Every endpoint is a GET with query parameters, and each answer comes wrapped in a
     * ServiceResult that the public methods below unwrap.
     */
    private interface Api {
        /**
         * 获取初始化信息
         */
        @GET("/anchorFansTeam/initInRoomFansTeam")
        suspend fun getFansTeamInitInfo(@Query("teamUid") teamUid: Long): ServiceResult<FansTeamInitInfo>

        /**
         * 获取加团需要数据
         */
        @GET("anchorFansTeam/applyFansTeamPopInfoVo")
        suspend fun getFansTeamJoinInfo(@Query("teamUid") teamUid: Long): ServiceResult<FansTeamJoinInfo>

        /**
         * 获取已加团任务信息
         */
        @GET("anchorFansTeam/getFansTaskInfo")
        suspend fun getFansTeamTaskInfo(@Query("teamUid") teamUid: Long): ServiceResult<FansTeamJoinedInfo>

        /**
         * 获取粉丝团列表
         */
        @GET("/anchorFansTeam/getJoinFansTeamList")
        suspend fun getJoinFansTeamList(@Query("page") page: Int, @Query("pageSize") size: Int): ServiceResult<List<FansTeamInfo>>

        /**
         * 退团
         */
        @GET("/anchorFansTeam/outAnchorFansTeam")
        suspend fun outFansTeam(@Query("teamUid") teamUid: Long): ServiceResult<String>
    }

    /**
     * Created once, when the object is first accessed, and shared by every call.
     */
    private val api: Api = RxNet.create(Api::class.java)

    /**
     * 获取初始化信息
     */
    suspend fun getFansTeamInitInfo(): FansTeamInitInfo {
        val response = try {
            // Read inside the try, so a failure while looking up the room is caught here too and,
            // not being an IOException, is rethrown as is.
            val roomUid = AvRoomDataManager.get().roomUid
            api.getFansTeamInitInfo(roomUid)
        } catch (it: Exception) {
            it.printStackTrace()
            // Only I/O failures such as a lost connection become code -1. Other exceptions
            // propagate untouched, including coroutine cancellation, so cancelling the caller
            // still works.
            if (it is IOException){
                throw ServerException("网络异常,请检查你的网络再试", -1)
            }else {
                throw it
            }
        }

        // A response that arrived but reports failure is also turned into a ServerException, so
        // callers handle network and server failures through one exception type.
        if (response.isSuccess){
            return response.data
        }else{
            throw ServerException(response.message,response.code)
        }

    }

    /**
     * 获取用户加团需要的信息
     */
    suspend fun getFansTeamJoinInfo(): FansTeamJoinInfo {
        val response = try {
            val roomUid = AvRoomDataManager.get().roomUid
            api.getFansTeamJoinInfo(roomUid)
        } catch (it: Exception) {
            it.printStackTrace()
            if (it is IOException){
                throw ServerException("网络异常,请检查你的网络再试", -1)
            }else {
                throw it
            }
        }
        if (response.isSuccess){
            return response.data
        }else{
            throw ServerException(response.message,response.code)
        }
    }

    /**
     * 获取已加团任务信息
     */
    suspend fun getFansTeamTaskInfo(): FansTeamJoinedInfo {
        val response = try {
            val roomUid = AvRoomDataManager.get().roomUid
            api.getFansTeamTaskInfo(roomUid)
        } catch (it: Exception) {
            it.printStackTrace()
            if (it is IOException){
                throw ServerException("网络异常,请检查你的网络再试", -1)
            }else {
                throw it
            }
        }
        if (response.isSuccess){
            return response.data
        }else{
            throw ServerException(response.message,response.code)
        }
    }

    /**
     * 获取粉丝团列表
     */
    suspend fun getJoinFansTeamList(page: Int, size: Int): List<FansTeamInfo> {
        // Uses no room uid, and page and size are passed through without range checks.
        val response = try {
            api.getJoinFansTeamList(page,size)
        } catch (it: Exception) {
            it.printStackTrace()
            if (it is IOException){
                throw ServerException("网络异常,请检查你的网络再试", -1)
            }else {
                throw it
            }
        }
        if (response.isSuccess){
            return response.data
        }else{
            throw ServerException(response.message,response.code)
        }
    }

    /**
     * 主动退出粉丝团
     */
    suspend fun outFansTeam(): String {
        // Leaves the team of the room AvRoomDataManager currently holds; the returned string is
        // the server's data field.
        val response = try {
            val roomUid = AvRoomDataManager.get().roomUid
            api.outFansTeam(roomUid)
        } catch (it: Exception) {
            it.printStackTrace()
            if (it is IOException){
                throw ServerException("网络异常,请检查你的网络再试", -1)
            }else {
                throw it
            }
        }

        if (response.isSuccess){
            return response.data
        }else{
            throw ServerException(response.message,response.code)
        }
    }

}
