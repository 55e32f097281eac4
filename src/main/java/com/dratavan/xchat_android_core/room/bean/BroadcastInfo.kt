/*
 * Immutable value holder whose fields all default to zero or null, so any may be omitted.
 */
package com.dratavan.xchat_android_core.room.bean

data class BroadcastInfo(
        val availableTimes: Long = 0,
        val maxWords: Int = 0,
        val minWords: Int = 0,
        val recommends: List<String>? = null,
        val total: Int = 0,
        val minutes: Int = 0,
        val seconds: Long = 0
)
