/*
 * Holds one styled text run: content with its font size, colour string and bold flag.
 */
package com.dratavan.xchat_android_core.skill.entity

data class ContentBean(
    val content: String,
    val fontSize: Int,
    val fontColor: String,
    val fontBold: Boolean
)
