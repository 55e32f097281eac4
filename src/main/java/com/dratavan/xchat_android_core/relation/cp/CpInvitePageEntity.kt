/*
 * Holds the data for an invite between an inviting user and an accepting user, including one prop
 * and recommended text.
 */
package com.dratavan.xchat_android_core.relation.cp

/**
 * Only the two avatars lack defaults and may be null, while the other fields fall back to zero,
 * empty text or a null list.
 */
data class CpInvitePageEntity(
    val acceptAvatar: String?,

    val acceptGender: Int = 0,

    val acceptNick: String = "",

    val acceptUid: Long = 0L,

    val inviteAvatar: String?,

    val inviteGender: Int = 0,

    val inviteNick: String = "",

    val inviteUid: Long = 0L,

    val propsId: Int = 0,

    val propsImg: String = "",

    val propsName: String = "",

    val propsPrice: Double = 0.0,

    val recommenTxtList: List<String>? = null,

    val recommenTxt: String = ""
)
