/*
 * Declares a Retrofit interface of suspend functions for the couple-relation endpoints under
 * /user/couple, each returning a ServiceResult that wraps a nullable payload or Any? when no body
 * is read. The GET calls send their arguments as URL query parameters, while the @FormUrlEncoded
 * POSTs send @Field values as a form body. Retrofit generates the implementation, and being
 * suspend functions they must be called from a coroutine.
 */
package com.dratavan.erban.relation.cp.model

import com.dratavan.xchat_android_core.bean.response.ServiceResult
import com.dratavan.xchat_android_core.relation.cp.CpInviteDetailEntity
import com.dratavan.xchat_android_core.relation.cp.CpInvitePageEntity
import com.dratavan.xchat_android_core.relation.cp.CpMpApplyListEntity
import com.dratavan.xchat_android_core.relation.cp.CpRelation
import com.dratavan.xchat_android_core.relation.cp.CpTaskEntity
import com.dratavan.xchat_android_core.relation.cp.UserCpLevelMpRootEntity
import com.dratavan.xchat_android_core.relation.cp.UserCpListEntity
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface CpApi {

    @GET("/user/couple/cpRelation")
    suspend fun getCpRelation(@Query("uid") uid: Long): ServiceResult<CpRelation?>

    @GET("/user/couple/userCpList")
    suspend fun getUserCpList(@Query("type") type: Int): ServiceResult<List<UserCpListEntity>?>

    @GET("/user/couple/cpInvitePage")
    suspend fun getCpInvitePage(@Query("acceptUid") acceptUid: Long): ServiceResult<CpInvitePageEntity?>

    /**
     * Sends the three values as form fields, so declaration travels in the request body rather
     * than the URL.
     */
    @FormUrlEncoded
    @POST("/user/couple/makeCpInvite")
    suspend fun makeCpInvite(
        @Field("acceptUid") acceptUid: Long,
        @Field("declaration") declaration: String,
        @Field("propsId") propsId: Int
    ): ServiceResult<Any?>

    /**
     * Paging values are passed through unchanged; the server decides how pageNumber counts.
     */
    @GET("/user/couple/cpMpApplyList")
    suspend fun getCpMpApplyList(
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int
    ): ServiceResult<List<CpMpApplyListEntity>?>

    /**
     * Sends no parameters at all, so nothing in the request says which relation is meant.
     */
    @POST("/user/couple/revertUnboundCp")
    suspend fun revertUnboundCp(): ServiceResult<Any?>

    @POST("/user/couple/unboundCp")
    suspend fun unboundCp(): ServiceResult<Any?>

    @GET("/user/couple/userCpLevelMp")
    suspend fun getUserCpLevelMp(): ServiceResult<UserCpLevelMpRootEntity?>

    @GET("/user/couple/cpRecordDetail")
    suspend fun getCpRecordDetail(@Query("cpId") cpId: Int): ServiceResult<CpInviteDetailEntity?>

    @GET("/user/couple/cpTaskProcess")
    suspend fun getCpTaskProcess(
        @Query("uid") uid: Long
    ): ServiceResult<CpTaskEntity?>

    /**
     * The Kotlin parameter proposal goes out under the form field name mpTxt.
     */
    @FormUrlEncoded
    @POST("/user/couple/cpMpApply")
    suspend fun applyCpMp(
        @Field("mpId") mpId: Int,
        @Field("mpTxt") proposal: String
    ): ServiceResult<Any?>

    /**
     * Mixes encodings: id goes in the form body while state is added to the URL query string.
     */
    @FormUrlEncoded
    @POST("/user/couple/replyCpInvite")
    suspend fun replyCpInvite(
        @Field("id") id: Int,
        @Query("state") state: Int,
    ): ServiceResult<Any?>

}
