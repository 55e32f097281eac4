package com.dratavan.xchat_android_core.relation.cp

/**
 * Every field has a default, so an instance can be built with no arguments. Both avatars and
 * recommenTxtList may be null.
 */
data class CpInviteDetailEntity(
    val acceptAvatar: String? = "", //头像
    val acceptGender: Int = 1, //性别
    val acceptNick: String = "", //昵称
    val acceptUid: Long = 0, //uid
    val cpId: Int = 0, //cpId
    val declaration: String = "", //卡片表白文案
    val inviteAvatar: String? = null, //头像
    val inviteGender: Int = 1, //性别
    val inviteNick: String = "", //昵称
    val inviteUid: Long = 0, //uid
    val propsId: Int = 0, //礼物id
    val propsImg: String = "", //礼物图
    val propsName: String = "", //礼物名字
    val propsPrice: Double = 0.0, //礼物价格
    val recommenTxtList: List<String>? = null, //cp推荐表白文案
    val replyExpireTime: Int = 0 //过期时间
)
