/*
 * Wraps SkillCardApi calls in RxHelper transformers so that callers get Singles of plain entities
 * instead of ServiceResult envelopes. Id parameters come in as Int and are turned into the strings
 * that the API expects. Instances are reached through a shared, eagerly created singleton in the
 * companion object.
 */
package com.dratavan.erban.skill.api

import com.google.gson.Gson
import com.dratavan.xchat_android_core.base.BaseModel
import com.dratavan.xchat_android_core.skill.entity.SkillPostServerEntity
import com.dratavan.xchat_android_core.skill.entity.SkillPropertyEntity
import com.dratavan.xchat_android_core.skill.entity.SkillRecordEntity
import com.dratavan.xchat_android_core.skill.entity.SkillTypeEntity
import com.dratavan.xchat_android_core.user.bean.UserInfoSkillEntity
import com.dratavan.xchat_android_core.utils.net.RxHelper
import com.dratavan.xchat_android_library.net.rx.RxNet
import io.reactivex.Single
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * <p> 技能卡 </p>
 */
class SkillModel2 : BaseModel() {
    /**
     * The proxy is created once per model instance.
     */
    private val api: SkillCardApi = RxNet.create(SkillCardApi::class.java)

    /**
     * The list-returning calls give handleCommon a factory for an empty ArrayList. getCardInfo and
     * getSkillRecord do not.
     */
    fun getUserSkillList(uid: Long): Single<List<UserInfoSkillEntity>> {
        return api.getUserSkillCards(uid)
                .compose(RxHelper.handleCommon { ArrayList<UserInfoSkillEntity>(0) })
    }

    fun getUserSkillRecords(uid: Long): Single<List<SkillRecordEntity>> {
        return api.getUserSkillRecords(uid)
                .compose(RxHelper.handleCommon { ArrayList<SkillRecordEntity>(0) })
    }

    fun getCardInfo(id: Int): Single<SkillPropertyEntity> {
        return api.getCardInfo(id.toString())
                .compose(RxHelper.handleCommon())
    }

    /**
     * A new Gson serializes the entity, and the JSON string goes out as an application/json body.
     */
    fun saveSkillCard(entity: SkillPostServerEntity): Single<String> {
        val s = Gson().toJson(entity)
        val map = RequestBody.create(MediaType.parse("application/json"), s)
        // handleIgnoreData maps the JsonElement payload to a Single<String>, so the server's data
        // object never reaches callers. Delete works the same way.
        return api.saveOrUpdate(map).compose(RxHelper.handleIgnoreData())
    }

    fun getSkillRecord(id: Int): Single<SkillRecordEntity> {
        return api.getSkillRecord(id.toString())
                .compose(RxHelper.handleCommon())
    }

    fun getSkillTypeList(): Single<List<SkillTypeEntity>> {
        return api.getSkillTypeList().compose(RxHelper.handleCommon { ArrayList<SkillTypeEntity>(0) })
    }

    fun deleteSkillCard(id: Int): Single<String> {
        return api.deleteSkill(id.toString()).compose(RxHelper.handleIgnoreData())
    }

    /**
     * INSTANCE is built when the companion initializes. The constructor stays public, so other
     * instances can still be created.
     */
    companion object {
        private val INSTANCE = SkillModel2()
        fun getInstance(): SkillModel2 {
            return INSTANCE
        }
    }
}
