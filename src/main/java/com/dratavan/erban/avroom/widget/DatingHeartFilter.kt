/*
 * Filters every DatingNotifyInfo by the captured info's hasHeart flag; the tested item itself is
 * never read.
 */
package com.dratavan.erban.avroom.widget

import com.dratavan.xchat_android_core.room.bean.DatingNotifyInfo

import io.reactivex.functions.Predicate

internal class DatingHeartFilter(private val info: DatingNotifyInfo) : Predicate<DatingNotifyInfo> {
    override fun test(it: DatingNotifyInfo): Boolean = info.hasHeart
}
