package com.dratavan.xchat_android_core.room.bean

/**
 * An entry of the me-tab centre grid (personal/center/list); a tap goes to skipType/centerUrl.
 */
data class MeCenterInfo(
        val centerPic: String? = null,
        val centerName: String? = null,
        val centerBadge: String? = null,
        val skipType: Int = 0,
        val centerUrl: String? = null
)
