/*
 * Protocol text with title, link, and version; every field has a default.
 */
package com.dratavan.xchat_android_core.user.bean

data class ProtocolInfo(
        val content: String = "",
        val linkText: String = "",
        val linkUrl: String = "",
        val title: String = "",
        val ver: Float = 0f
)
