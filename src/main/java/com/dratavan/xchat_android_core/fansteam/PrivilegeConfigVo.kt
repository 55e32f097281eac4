package com.dratavan.xchat_android_core.fansteam

import com.dratavan.xchat_android_core.gift.bean.GiftInfo

/**
 * Only giftVo may be null, so callers must null-check it; every other field defaults to 0 or
 * empty.
 */
data class PrivilegeConfigVo(
    //创建时间
    val createTime: String = "",
    //描述
    val description: String = "",
    //图标
    val icon: String = "",
    //是否显示
    val isShow: Int = 0,
    //名称
    val name: String = "",
    //普通对应主权限Id
    val normalId: Int = 0,
    //特权主键Id
    val privilegeId: Int = 0,
    //排序
    val seq: Int = 0,
    //启用状态
    val status: Int = 0,
    //类型
    val type: Int = 0,
    //礼物实体
    val giftVo: GiftInfo? = null
)
