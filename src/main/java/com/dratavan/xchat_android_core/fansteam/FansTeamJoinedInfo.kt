/*
 * Immutable data on a fan team the user has already joined, pairing the anchor's details with the
 * member's own level, experience and task list.
 */
package com.dratavan.xchat_android_core.fansteam

/**
 * Per the field notes, levelExper is the current experience and nextLevelExper the total for the
 * next level, so values of 30 and 100 leave 70 to go. Unlike the joining form, taskVos here is
 * non-null and defaults to empty.
 */
data class FansTeamJoinedInfo(
        /**
         * 主播头像
         */
        val anchorAvatar: String = "",
        /**
         * 主播名称
         */
        val anchorNick: String = "",
        /**
         * 头像列表
         */
        val avatarList: List<String> = emptyList(),
        /**
         * 用户当前等级经验值
         */
        val levelExper: Int = 0,
        /**
         * 用户粉丝团等级
         */
        val levelSeq: Int = 0,
        /**
         * 用户头像
         */
        val memberAvatar: String = "",
        /**
         * 用户id
         */
        val memberUid: Int = 0,
        /**
         * 下一个等级 总经验值
         */
        val nextLevelExper: Int = 0,
        /**
         * 任务列表
         */
        val taskVos: List<FansTeamTaskInfo> = emptyList(),
        /**
         * 团员人数
         */
        val teamNum: Int = 0,
        /**
         * 主播uid
         */
        val teamUid: Int = 0
)
