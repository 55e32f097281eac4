/*
 * Models a selectable tag option that can be turned into a PropRefEntity record.
 */
package com.dratavan.xchat_android_core.skill.entity

import com.google.gson.annotations.SerializedName

data class PropDictVo(
        /**
         * 标签id
         */
        @SerializedName("id")
        var id : Int,

        /**
         * 能力属性值【code-->name】
         */
        var propVal : String?,

        /**
         * 能力属性值唯一标识【是否单选】1：单选 0：多选
         */
        val refIsOnlyCheck : Int//yes or no
)
{
    /**
     * 是否被选中
     */
    @Transient
    var isSelected = false


    /**
     * Copies id, propVal and refIsOnlyCheck into a new record; the transient isSelected flag is
     * not carried over.
     */
    fun parseToRecord(): PropRefEntity {
        return PropRefEntity(id, propVal, refIsOnlyCheck)
    }
}
