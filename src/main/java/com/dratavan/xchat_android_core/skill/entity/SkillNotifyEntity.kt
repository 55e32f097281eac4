/*
 * Wraps a single LayoutBean as the notification's layout.
 */
package com.dratavan.xchat_android_core.skill.entity

data class SkillNotifyEntity(
        val layout: LayoutBean
)
