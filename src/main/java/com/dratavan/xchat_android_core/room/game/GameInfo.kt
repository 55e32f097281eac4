/*
 * Describes one mini-game list entry; only name and isSelect can change after creation.
 */
package com.dratavan.xchat_android_core.room.game

data class GameInfo(
    val isShow: Boolean = false,
    val mgId: String = "",
    var name: String = "",
    val pic: String = "",
    val remark: String = "",
    val seq: Int = 0,
    var isSelect: Boolean = false
)
