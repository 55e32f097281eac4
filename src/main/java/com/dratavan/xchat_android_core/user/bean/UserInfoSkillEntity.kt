package com.dratavan.xchat_android_core.user.bean

/**
 * <p>
 * 用户技能信息
 *
 */
data class UserInfoSkillEntity(
        val cardId: Int,
        val icon: String?,
        val id: Int,
        val name: String,
        val propVals: List<String>
)
