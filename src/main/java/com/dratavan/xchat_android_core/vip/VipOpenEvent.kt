package com.dratavan.xchat_android_core.vip

/**
 * VIP开通事件
 */
class VipOpenEvent
