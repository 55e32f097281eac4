/*
 * Holds a game code string and its expiry value as a Long.
 */
package com.dratavan.xchat_android_core.room.game

data class GameCodeInfo(
    val code: String,
    val expireDate: Long
)
