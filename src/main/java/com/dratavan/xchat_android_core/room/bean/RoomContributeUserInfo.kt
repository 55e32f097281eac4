package com.dratavan.xchat_android_core.room.bean

/**
 * A member on the room's contribution list.
 */
data class RoomContributeUserInfo(
        val uid: Long = 0,
        val nick: String? = null,
        val avatar: String? = null
)
