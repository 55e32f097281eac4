/*
 * Holds one CP invitation as an immutable value: both users' uid, avatar, nick and gender, the
 * gift's id, name, image and price, the declaration texts and the reply expiry time.
 */
package com.dratavan.xchat_android_core.relation.cp

/**
 * Only cpId has no default, so every construction must supply it; other fields fall back to zero,
 * an empty string or null.
 */
data class CpInviteInfo(
        val cpId: Int,
        val replyExpireTime: Int = 0, //到期时间
        val inviteUid: Long = 0, //邀请方uid
        val inviteAvatar: String = "",
        val inviteNick: String = "",
        val inviteGender: Int = 0, //性别
        val acceptUid: Long = 0, //受邀方uid
        val acceptAvatar: String = "", //受邀方头像
        val acceptNick: String = "", //受邀方昵称
        val acceptGender: Int = 0, //性别
        val propsId: Int = 0, //礼物id
        val propsName: String = "",
        val propsImg: String = "", //礼物图
        val propsPrice: Double = 0.0, //礼物价格
        val recommenTxtList: List<String>? = null, //cp推荐表白文案
        val declaration: String = "", //卡片表白文案
)
