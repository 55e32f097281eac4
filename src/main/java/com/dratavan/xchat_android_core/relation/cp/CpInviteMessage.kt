/*
 * Carries a CP invite notice: text, title, pop-up info and routing type.
 */
package com.dratavan.xchat_android_core.relation.cp

data class CpInviteMessage(
        val msg: String = "",
        val routerType: Int = 0, //路由类型
        val popInfo: String = "",
        val title: String = ""
)
