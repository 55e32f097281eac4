/*
 * Holds one card property with its dictionary entries, and parsePropToRecord turns it into a
 * PropRecordVoEntity.
 */
package com.dratavan.xchat_android_core.skill.entity

data class PropsEntity(
        var id: Int,  //属性id
        var cardId: Int,
        var propVal: String,   //属性或展示或选中的文本
        val state: Int,
        val isMust: Int,    //"是否为必填字段"
        var propDictVos: List<PropDictVo>,    // 字典数组
        val checkLimitNum: Int,

) {

    /**
     * Arguments are passed by position, and the third is always an empty list, so propDictVos and
     * cardId are not carried over.
     */
    fun parsePropToRecord(): PropRecordVoEntity {
        return PropRecordVoEntity(
                id,
                propVal,
                listOf(),
                checkLimitNum,
                state,
                isMust
        )
    }

}
