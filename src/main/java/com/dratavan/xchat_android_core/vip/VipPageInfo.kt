package com.dratavan.xchat_android_core.vip

/**
 * VIP页面信息
 */
data class VipPageInfo(
        /**
         * vip权益
         */
        val vipAuthInfos: List<VipAuthInfo>? = null,

        /**
         * vip信息
         */
        val vipInfos: List<VipInfo>? = null,

        /**
         * 剩余秒数
         */
        val remainSeconds: Int = 0,

        /**
         * 当前等级
         */
        val currLevel: Int = 0,

        /**
         * 当前分数
         */
        val currScore: Int = 0,

        /**
         * 是否是最高等级
         */
        val isMaxLevel: Boolean = false
)
