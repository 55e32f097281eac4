/*
 * Holds one immutable record linking an inviting user and an accepting user with props details, a
 * state code and timestamps, and compares and copies by value as a data class.
 */
package com.dratavan.xchat_android_core.relation.cp

/**
 * Every property defaults to zero or empty, so instances can be built with no arguments.
 */
data class UserCpListEntity(
    val acceptUid: Long = 0,
    val acceptUserAvatar: String = "",
    val acceptUserNick: String = "",
    val acceptUserSex: Int = 0,
    val createTime: Long = 0,
    val declaration: String = "",
    val cpId: Int = 0,
    val replyExpireTime: Int = 0,
    val acceptTime: Long = 0,
    val inviteUid: Long = 0,
    val inviteUserAvatar: String = "",
    val inviteUserNick: String = "",
    val inviteUserSex: Int = 0,
    val levelSeq: Int = 0,
    val propsId: Int = 0,
    val propsImg: String = "",
    val propsName: String = "",
    val propsPrice: Double = 0.0,
    val state: Int = 0,
    val unboundUid: Int = 0,
    val updateTime: Long = 0
)
