/*
 * Holds a property id with its value and an only-check flag defaulting to 0.
 */
package com.dratavan.xchat_android_core.skill.entity

data class PropRefEntity(
        var propId: Int,
        var propVal: String?,
        val refIsOnlyCheck: Int = 0
)
