/*
 * Pairs a nullable id, defaulting to 0, with a sort name defaulting to empty.
 */
package com.dratavan.xchat_android_core.room.bean

data class SingleRoomSortInfo(
    val id: Long? = 0,
    val sortName: String = ""

)
