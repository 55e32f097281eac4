package com.dratavan.xchat_android_core.room.bean

/**
 * The top strip of the live page (single/broadcast/onceLook): the anchors the user watched before
 * when onceLookStatus is true, otherwise the top-played ones.
 */
data class HomeLiveTopInfo(
        val onceLookStatus: Boolean = false,
        val singleRoomList: List<SingleRoom>? = null
) {
    /** A single-anchor room of the strip; uid is the anchor's. */
    data class SingleRoom(
            val uid: Long = 0,
            val erbanNo: String? = null,
            val avatar: String? = null,
            val title: String? = null,
            val isRecommend: Boolean = false
    )
}
