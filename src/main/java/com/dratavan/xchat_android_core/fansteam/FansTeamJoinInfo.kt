/*
 * Immutable data describing an anchor's fan team for a user who is about to join, with team
 * identity, size, sample avatars, privilege configs and tasks.
 */
package com.dratavan.xchat_android_core.fansteam

/**
 * The lists default to empty, but the task list defaults to null, so readers must handle both a
 * null and an empty task list.
 */
data class FansTeamJoinInfo(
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
         * 是否受粉丝团总人数限制
         */
        val isJoinLimit: Boolean = false,
        /**
         * 权益配置
         */
        val privilegeConfigVos: List<PrivilegeConfigVo> = emptyList(),
        /**
         * 粉丝团id
         */
        val teamId: Int = 0,
        /**
         * 粉丝团总人数
         */
        val teamNum: Int = 0,
        /**
         * 主播uid
         */
        val teamUid: Int = 0,
        /**
         * 任务列表
         */
        val taskVos: List<FansTeamTaskInfo>? = null
)
