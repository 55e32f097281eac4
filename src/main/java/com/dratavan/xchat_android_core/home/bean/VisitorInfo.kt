/*
 * Holds one visitor's profile fields and a ready-to-show description of the visit time.
 */
package com.dratavan.xchat_android_core.home.bean

data class VisitorInfo(
        val avatar: String? = null,
        val erbanNo: Int = 0,
        val gender: Int = 0,
        val nick: String? = null,
        val uid: Long = 0,
        val visitTimeDesc: String? = null
)
