/*
 * Immutable snapshot of a user's fan-team standing in the current room, made of a fan count, a
 * level and several yes/no flags.
 */
package com.dratavan.xchat_android_core.fansteam

/**
 * Every property has a default, so an instance built without arguments reports no fan team here,
 * no membership, no anchor role and no red dot.
 */
data class FansTeamInitInfo(
        /**
         * 主播粉丝数量
         */
        val anchorFansNum: Int = 0,
        /**
         * 粉丝团等级
         */
        val fansLevelSeq: Int = 0,
        /**
         * 当前房间是否有粉丝团
         */
        val hasFansTeamCurrentRoom: Boolean = false,
        /**
         * 用户是否是主播粉丝
         */
        val isAnchorFans: Boolean = false,
        /**
         * 用户是否是当前房间主播
         */
        val isCurrentRoomAnchor: Boolean = false,
        /**
         * 是否显示红点
         */
        val isRedPop: Boolean = false
)
