package com.dratavan.xchat_android_core.fansteam

/**
 * Every field defaults to 0, empty or false, so no-argument construction always succeeds.
 */
data class FansTeamTaskInfo(
    //奖励值
    val awardVal: Int = 0,
    //任务图标
    val icon: String = "",
    //任务id
    val taskId: String = "",
    //当前任务是否已完成
    val isFinished: Boolean = false,
    //任务code
    val taskCode: String = "",
    //任务描述
    val taskDesc: String = "",
    //任务名称
    val taskName: String = "",
    //需要完成总次数
    val totalNum: Int = 0
)
