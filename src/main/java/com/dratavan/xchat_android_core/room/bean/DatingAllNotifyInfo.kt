/*
 * Immutable record with no defaults, so every field must be given.
 */
package com.dratavan.xchat_android_core.room.bean

import java.io.Serializable

/**
 * Serializable works here because every field is a String, Long or Int.
 */
data class DatingAllNotifyInfo(
        val messId: String,
        val messTime: Long,
        val oneUserNick: String,
        val anotherUserNick: String,
        val roomUid: Long,
        val roomTitle: String,
        val backgroundUrl: String,
        val joinHandLevel: Int,
        val joinHandName: String,
        val sweetWords: String
) : Serializable
