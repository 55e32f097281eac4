/*
 * Holds a user's basic profile and is Serializable, so the whole object can be passed around; its
 * age is worked out on read when none was stored.
 */
package com.dratavan.xchat_android_core.community

import com.dratavan.xchat_android_core.decoration.headwear.bean.HeadWearInfo
import com.dratavan.xchat_android_core.utils.CurrentTimeUtils

import java.io.Serializable

/**
 * <p>
 * 用户基本信息
 */
data class UserVo(
        var erbanNo: Long = 0,
        var uid: Long = 0,
        var birth: Long = 0,
        var nick: String? = null,
        var gender: Int = 0,
        var avatar: String? = null,
        var isHasRegPacket: Boolean = false,
        var userHeadwear: HeadWearInfo? = null) : Serializable {

    // Falls back to an age computed from the birth timestamp when none was set
    var age: Int = 0
        get() {
            if (field != 0) return field
            val currentTime = CurrentTimeUtils.getCurrentTime()
            val between = (currentTime - birth) / 1000
            // Counts whole 365-day years and ignores leap days: 631,152,000 seconds is 7305 days,
            // which gives 20.
            val value = between / 60 / 60 / 24 / 365
            // A birth time later than now gives a negative value, which is returned as 0.
            return if (value < 0L) 0
            else value.toInt()
        }
}
