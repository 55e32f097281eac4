/*
 * Describes one hall and its room; hasManage is the only var, so it can be changed after
 * construction.
 */
package com.dratavan.xchat_android_core.module_hall.hall.bean

data class SuperAdminHall(
        val hallAvatar: String? = null,//大厅头像
        val hallName: String? = null,//大厅名称
        val hallRoomId: String? = null,//所在房间号
        val hallRoomUid: Long = 0,//所在房间uid
        var hasManage: Boolean = false//是否是自己管理的
)
