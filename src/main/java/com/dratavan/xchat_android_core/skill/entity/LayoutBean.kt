package com.dratavan.xchat_android_core.skill.entity

/**
 * 技能卡片 排版bean
 */
data class LayoutBean(
    val title: ContentBean,//标题
    val time: ContentBean,//时间
    val contents: List<ContentBean>
)
