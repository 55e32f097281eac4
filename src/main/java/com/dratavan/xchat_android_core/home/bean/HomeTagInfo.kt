package com.dratavan.xchat_android_core.home.bean

/**
 * A tag of the party page (/home/tagV2); its id is the tabId of /home/tab/mapV2.
 */
data class HomeTagInfo(
        val id: Int = 0,
        val name: String? = null
)
