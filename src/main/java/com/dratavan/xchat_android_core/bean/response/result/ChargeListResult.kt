package com.dratavan.xchat_android_core.bean.response.result

/**
 * The charge products of one channel (1: the wallet's diamonds, 9: opening VIP).
 */
data class ChargeListResult(val list: List<ChargeProdInfo> = emptyList())

data class ChargeProdInfo(val chargeProdId: String = "", val money: Int = 0, val chargeProdTitle: String = "")
