/*
 * Holds one saved skill record with its property records, and Gson reads the JSON key "status"
 * into audioStatus through SerializedName.
 */
package com.dratavan.xchat_android_core.skill.entity

import com.google.gson.annotations.SerializedName

data class SkillRecordEntity(
        val cardId: Int,
        val createTime: String?,
        val icon: String,
        val id: Int,
        val name: String,
        val pic: String,
        val propRecordVo: List<PropRecordVoEntity>,
        val type: Int,
        val updateTime: String?,
        @SerializedName("status")
        val audioStatus: Int
) {
    /**
     * isEdit and isSelf are transient, so Gson leaves them out, and they start false when the
     * constructor builds the object.
     */
    @Transient
    var isEdit: Boolean = false

    @Transient
    var isSelf: Boolean = false
}
