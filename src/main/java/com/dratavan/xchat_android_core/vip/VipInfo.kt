/*
 * Describes a VIP level plus mutable progress fields: countdown, current level, score and next
 * name.
 */
package com.dratavan.xchat_android_core.vip

import java.io.Serializable

data class VipInfo(
        val comingSoon: Int = 0,
        val createTime: String = "",
        val levelKeepScore: Int = 0,
        val levelUpScore: Int = 0,
        val ownAuthTypes: List<Int>? = null,
        val updateTime: String = "",
        val vipIcon: String = "",
        val vipLevel: Int = 0,
        val vipLogo: String = "",
        val vipName: String = "",
        var isMaxLevel: Boolean = false,
        var remainSeconds: Int = 0, // 倒计时
        var currLevel: Int = 0,   // 当前等级
        var currScore: Int = 0,    // 当前积分
        var nextVipName: String? = null
) : Serializable {
    /**
     * Only vipLevel counts, so a level-3 entry with score 10 equals one with score 500, and a
     * HashSet keeps just the first.
     */
    override fun equals(other: Any?): Boolean {
        return other is VipInfo && other.vipLevel == vipLevel
    }

    /**
     * Matches equals, so equal levels always hash equally.
     */
    override fun hashCode(): Int {
        return vipLevel
    }
}
