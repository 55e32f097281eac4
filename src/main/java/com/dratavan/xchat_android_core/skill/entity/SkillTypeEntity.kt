package com.dratavan.xchat_android_core.skill.entity

/**
 * <p>
 * 技能类型
 *
 */
data class SkillTypeEntity(
        val cardId: Int,
        val name: String,
        val icon: String
)
