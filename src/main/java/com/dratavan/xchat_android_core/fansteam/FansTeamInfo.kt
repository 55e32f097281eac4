/*
 * Immutable value holding how one anchor's fan team is shown, identified by a numeric team uid.
 */
package com.dratavan.xchat_android_core.fansteam

/**
 * Every property has a default, so an instance built without arguments has empty text and a zero
 * uid.
 */
data class FansTeamInfo(
        /**
         * 主播头像
         */
        val anchorAvatar: String = "",
        /**
         * 主播昵称
         */
        val anchorNick: String = "",
        /**
         * 粉丝团icon
         */
        val icon: String = "",
        /**
         * 粉丝团uid
         */
        val teamUid: Long = 0
)
