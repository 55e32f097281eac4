package com.dratavan.xchat_android_core.gift.bean

import java.io.Serializable

/**
 * 用户简要信息
 *
 */
data class SimpleUserInfo(
        val nick: String? = null,
        val uid: Long = 0,
        val erbanNo: Long = 0,
        val avatar: String? = null
) : Serializable
