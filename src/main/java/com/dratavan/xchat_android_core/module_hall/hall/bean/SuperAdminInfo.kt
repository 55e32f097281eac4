/*
 * Holds a super admin's profile and a nullable hall list; hasSet is the only var, so it can change
 * after construction.
 */
package com.dratavan.xchat_android_core.module_hall.hall.bean

data class SuperAdminInfo(
        val avatar: String? = null,//头像
        val erbanNo: String? = null,//ID
        val gender: Int = 0,//性别
        var hasSet: Boolean = false,//是否已经被设置过
        val nick: String? = null,//昵称
        val uid: Long = 0,//uid
        val roomList: List<SuperAdminHall>? = null
)
