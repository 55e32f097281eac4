package com.dratavan.xchat_android_core.channel_page.bean

import java.io.Serializable

/**
 *  新用户进入频道入场欢迎信息
 */
data class NewUserHelloInfo(
    //频道id
    val roomUid: Long = 0,
    //是否需要招呼
    val sayHello: Boolean = false,
    //招呼内容
    val sayHelloMsg: String = "",
    //招呼人的ID
    val sayHelloUserUid: Long = 0,
    //招呼人的头像
    val sayHelloUserAvatar: String = "",
    //招呼人的erbanNo
    val sayHelloUserErbanNo: Int = 0,
    //招呼人的昵称
    val sayHelloUserNickname: String = "",
): Serializable
