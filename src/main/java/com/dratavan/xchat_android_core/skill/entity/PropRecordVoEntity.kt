package com.dratavan.xchat_android_core.skill.entity

/**
 * 标签 列表
 */
data class PropRecordVoEntity(
        /**
         * 选项的parent Id
         */
        val parentId: Int,

        /**
         * 能力属性值parent唯一标识  code-->name
         */
        val parentVal: String,

        /**
         * 能力属性值唯一标识
         */
        var refPropVos: List<PropRefEntity>,

        /**
         * 最大选择个数
         */
        val checkLimitNum: Int,

        /**
         * 状态
         */
        val state: Int,

        /**
         * 是否是必填项 1：是 0：否
         */
        val isMust: Int //yes or no
)
