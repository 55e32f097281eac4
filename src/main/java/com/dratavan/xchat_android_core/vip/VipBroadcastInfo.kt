/*
 * Serializable broadcast counters, all zero by default.
 */
package com.dratavan.xchat_android_core.vip

import java.io.Serializable

data class VipBroadcastInfo(val lastSendTime: Long = 0, val remainCount: Int = 0, val totalCount: Int = 0) : Serializable
