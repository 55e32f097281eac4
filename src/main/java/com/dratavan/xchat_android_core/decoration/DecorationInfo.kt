/*
 * Immutable record of one shop dress item with its price, type, order and pictures; every field
 * has a default, so missing values become 0 or an empty string.
 */
package com.dratavan.xchat_android_core.decoration

data class DecorationInfo(
        val dressDay: Int = 0,
        val dressId: Int = 0,
        val dressPrice: Int = 0,
        val dressSeq: Int = 0,
        val dressType: Int = 0,
        val id: Int = 0,
        val iosPic: String = "",
        val name: String = "",
        val pic: String = "",
        val dressLimitStatus: Int = 0
)
