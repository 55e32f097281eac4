package com.dratavan.xchat_android_core.room.bean

/**
 * A dating-room pick as the room's effects show it: who (seat position) picked whom (target
 * position), whether both picked each other (hasHeart), and the SVGA to play for svgaSecond seconds.
 */
data class DatingNotifyInfo(
        val hasSelectUser: Boolean = false,
        val hasHeart: Boolean = false,
        val position: Int = 0,
        val targetPosition: Int = 0,
        val nickname: String? = null,
        val avatar: String? = null,
        val targetNickname: String? = null,
        val targetAvatar: String? = null,
        val svgaUrl: String? = null,
        val svgaSecond: Long = 0
)
