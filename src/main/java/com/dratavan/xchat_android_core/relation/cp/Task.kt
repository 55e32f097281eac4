/*
 * Immutable record of one task's progress, holding current value against needed value, a
 * completion flag, descriptions and a type code.
 */
package com.dratavan.xchat_android_core.relation.cp

data class Task(
    val currentVal: Int = 0,
    val isComplete: Boolean = false,
    val taskDesc: String = "",
    val taskNeedVal: Int = 0,
    val taskSecretDesc: String = "",
    val taskType: Int = 0
)
