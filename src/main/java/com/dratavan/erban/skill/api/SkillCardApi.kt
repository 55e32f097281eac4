/*
 * Declares the skill-card HTTP endpoints as a Retrofit interface. Each call returns an RxJava
 * Single that wraps a ServiceResult envelope. Reads take uid or id query parameters, and writes
 * send either a JSON body or a query id.
 */
package com.dratavan.erban.skill.api

import com.google.gson.JsonElement
import com.dratavan.xchat_android_core.bean.response.ServiceResult
import com.dratavan.xchat_android_core.skill.entity.SkillPropertyEntity
import com.dratavan.xchat_android_core.skill.entity.SkillRecordEntity
import com.dratavan.xchat_android_core.skill.entity.SkillTypeEntity
import com.dratavan.xchat_android_core.user.bean.UserInfoSkillEntity
import io.reactivex.Single
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface SkillCardApi {
    @GET("/skillCard/cardList")
    fun getUserSkillCards(@Query("uid") uid: Long): Single<ServiceResult<List<UserInfoSkillEntity>>>

    @GET("/skillCard/getUserAllSkillCardDetail")
    fun getUserSkillRecords(@Query("uid") uid: Long): Single<ServiceResult<List<SkillRecordEntity>>>

    /**
     * The card id is sent as a string query value, so numeric ids have to be converted by the
     * caller.
     */
    @GET("/skillCard/getCardInfoById")
    fun getCardInfo(@Query("cardId") cardId: String): Single<ServiceResult<SkillPropertyEntity>>

    /**
     * The body is passed in already built, so the caller must serialize the entity to JSON itself.
     */
    @Headers("Content-Type: application/json")
    @POST("/skillCard/saveOrUpdate")
    fun saveOrUpdate(@Body requestBody: RequestBody): Single<ServiceResult<JsonElement>>

    @GET("/skillCard/get")
    fun getSkillRecord(@Query("id") id: String): Single<ServiceResult<SkillRecordEntity>>

    @GET("/skillCard/getTypeList")
    fun getSkillTypeList(): Single<ServiceResult<List<SkillTypeEntity>>>

    /**
     * This POST carries the id as a query parameter rather than in a request body.
     */
    @POST("/skillCard/delete")
    fun deleteSkill(@Query("id") id: String): Single<ServiceResult<JsonElement>>
}
