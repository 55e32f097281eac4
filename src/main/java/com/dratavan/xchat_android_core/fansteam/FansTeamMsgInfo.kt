/*
 * Carries a fan-team message's sender uid, nickname, count and optional gift.
 */
package com.dratavan.xchat_android_core.fansteam

import com.dratavan.xchat_android_core.gift.bean.GiftInfo

data class FansTeamMsgInfo(
    val uid: Long = 0,
    val nickname: String = "",
    val count: Int = 0,
    val giftVo: GiftInfo? = null
)
