/*
 * Describes a main tab: its name, type, icon strings and an optional selected-state animation.
 */
package com.dratavan.xchat_android_core.home.bean

data class MainTabInfo(
        val tabIcon: String = "",
        val tabSelectedIcon: String = "",
        val tabName: String = "",
        val tabType: Int = 0,
        val tabSelectedAnimation: String? = null
)
