/*
 * Describes one VIP authorization entry with every field defaulted to an empty string or zero; it
 * does not implement Serializable.
 */
package com.dratavan.xchat_android_core.vip

/**
 * The generated equals compares all eleven fields, timestamps included.
 */
data class VipAuthInfo(val authDesc: String = "",
                       val authIcon: String = "",
                       val authIntro: String = "",
                       val authName: String = "",
                       val authType: Int = 0,
                       val createTime: String = "",
                       val descPic: String = "",
                       val id: Int = 0,
                       val seq: Int = 0,
                       val status: Int = 0,
                       val updateTime: String = ""
                       )
