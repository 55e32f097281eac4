package com.dratavan.xchat_android_core.channel_page.bean

import java.io.Serializable

/**
 *  频道主页楼层入场欢迎信息
 */
data class HelloMessageInfo(
    //是否弹窗
    val roomPopup: Boolean = false,
    val sayHelloUserAvatarList: List<String>? = null,
    //招呼人数
    val sayHelloUserNum: Int = 0
): Serializable
