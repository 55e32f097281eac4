package com.dratavan.xchat_android_core.vip

/**
 * VIP升级事件
 */
data class VipUpgradeEvent(val vipInfo: VipInfo)
