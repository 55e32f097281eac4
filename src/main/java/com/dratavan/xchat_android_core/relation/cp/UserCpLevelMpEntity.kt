/*
 * Immutable entry with an icon, numeric id, name and ownership flag, each defaulting to empty,
 * zero or false.
 */
package com.dratavan.xchat_android_core.relation.cp

data class UserCpLevelMpEntity(
    val iconPic: String = "",
    val isHave: Boolean = false,
    val mpId: Int = 0,
    val mpName: String = ""
)
