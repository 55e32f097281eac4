/*
 * Holds a user's VIP display and privilege fields, each defaulted so any subset can be supplied.
 */
package com.dratavan.xchat_android_core.vip

import java.io.Serializable

data class UserVipInfo(val vipIcon: String = "",
                       val vipName: String = "",
                       val vipLevel: Int = 0,
                       val friendNickColour: String = "",
                       val preventKick: Boolean = false,
                       var enterHide: Boolean = false,
                       val enterRoomEffects: String = "") : Serializable
