package com.dratavan.xchat_android_core.community.bean

/**
 * Unread interactions of the user (interactive/unreadCount).
 */
data class UnReadCountInfo(
        val total: Int = 0
)
