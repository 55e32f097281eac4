/*
 * Immutable profile record whose fields all have defaults; roomUid is nullable yet defaults to 0,
 * not null.
 */
package com.dratavan.xchat_android_core.room.bean

import com.dratavan.xchat_android_core.user.bean.UserInfoSkillEntity

data class AnchorInfo(
        val absCardPics: List<String>? = null,
        val avatar: String = "",
        val erbanNo: Int = 0,
        val gender: Int = 0,
        val nick: String = "",
        val userDesc: String? = null,
        val uid: Long = 0,
        val roomUid: Long? = 0,
        val voiceCard: UserInfoSkillEntity? = null
)
