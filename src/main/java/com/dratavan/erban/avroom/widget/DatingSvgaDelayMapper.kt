/*
 * Turns a notification into a one-per-second tick stream whose length comes from the captured
 * info's svgaSecond.
 */
package com.dratavan.erban.avroom.widget

import com.dratavan.xchat_android_core.room.bean.DatingNotifyInfo

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

import java.util.concurrent.TimeUnit

internal class DatingSvgaDelayMapper(private val info: DatingNotifyInfo) : Function<DatingNotifyInfo, ObservableSource<out Long>> {
    override fun apply(it: DatingNotifyInfo): ObservableSource<out Long> {
        // Emits 1 to svgaSecond, the first after one second: with svgaSecond 3, it emits 1, 2, 3
        // at 1 s, 2 s and 3 s, then completes.
        return Observable.intervalRange(1, info.svgaSecond, 1, 1, TimeUnit.SECONDS)
    }
}
