/*
 * Payload for posting skill values; id and cardId default to -1 when omitted.
 */
package com.dratavan.xchat_android_core.skill.entity

data class SkillPostServerEntity(
        val id: Int = -1,
        val cardId: Int = -1,
        var propRecordVo: List<SKillValueEntity>
)
