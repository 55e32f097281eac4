@file:JvmName("StringExtensionKt")

package com.dratavan.xchat_android_core.utils

import android.graphics.Color

import com.dratavan.xchat_android_library.utils.ToastUtils

// 空判断
fun String?.ifNotNullOrEmpty(block: (String) -> Unit) {
    // Empty strings are skipped as well, so block never receives empty text.
    if (isNullOrEmpty()) return
    this?.let(block)
}


// 空判断
fun String?.ifNullOrEmpty(defaultValue: () -> String): String {
    // A blank string such as spaces is returned as is, not replaced.
    return if (isNullOrEmpty()) defaultValue()
    else this!!
}

// 字符串截取,默认最大6位
fun String?.sub(maxLength: Int = 6): String {
    return if (isNullOrEmpty()) ""// 如果字段为空,返回空字符串
    else {
        if (this!!.length > maxLength) {//如果长度大于指定位
            this.substring(0, maxLength)//返回前几位
        } else {
            this//否则返回自身
        }
    }
}
//截取字符串并加省略号
fun String?.subAndReplaceDot(maxLength: Int = 6): String {
    return if (isNullOrEmpty()) ""// 如果字段为空,返回空字符串
    else {
        if (this!!.length > maxLength) {//如果长度大于指定位
            // The result can be three chars past maxLength: with 6, "abcdefgh" gives "abcdef...".
            this.substring(0, maxLength) + "..."//返回前几位
        } else {
            this//否则返回自身
        }
    }
}

// the same, called as a plain function: subAndReplaceDot(text, maxLength)
@JvmName("subAndReplaceDotOf")
fun subAndReplaceDot(text: String?, maxLength: Int = 6): String = text.subAndReplaceDot(maxLength)


//获取十六进制颜色值，有异常便返回默认值
fun String?.toColorInt(defaultValue: String): Int {
    // defaultValue is not guarded, so if it fails to parse, the exception propagates.
    return if (this.isNullOrBlank()) Color.parseColor(defaultValue)
    else kotlin.runCatching { Color.parseColor(this) }.getOrElse { Color.parseColor(defaultValue) }

}


//转为Double 有异常便返回默认值
fun String?.toDoubleOrDef(defValue: Double = 0.0): Double {
   return this?.toDoubleOrNull() ?: defValue
}

//转为Int 有异常便返回默认值
fun String?.toIntOrDef(defValue: Int = 0): Int {
    return this?.toIntOrNull() ?: defValue
}


/**
 * 吐司
 */
fun String?.toast() {
    ToastUtils.show(this)
}

// the same, called as a plain function: toast(text)
@JvmName("toastOf")
fun toast(text: String?) {
    ToastUtils.show(text)
}
