/*
 * Maps every Long emission to the same captured DatingNotifyInfo, ignoring the number itself.
 */
package com.dratavan.erban.avroom.widget

import com.dratavan.xchat_android_core.room.bean.DatingNotifyInfo

import io.reactivex.functions.Function

internal class DatingNotifyMapper(private val info: DatingNotifyInfo) : Function<Long, DatingNotifyInfo> {
    override fun apply(it: Long): DatingNotifyInfo {
        return info
    }
}
