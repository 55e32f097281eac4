package com.dratavan.xchat_android_core.home.bean

/**
 * A page of the rooms the user follows (/fans/fansRoomList).
 */
data class CollectionRoomInfo(
        val fansRoomList: List<HomeRoomInfo>? = null
)
