/*
 * Holds one resource entry: icon, content and type, plus nullable position and strategy order
 * values.
 */
package com.dratavan.xchat_android_core.home.bean

data class ResourceInfo(
        val icon: String? = null, //img
        val id: Int = 0,
        val posSeq: Int? = null, //资源位顺序
        val resourceContent: String? = null,
        val resourceType: Int = 0,
        val strategySeq: Int? = null//策略顺序
)
