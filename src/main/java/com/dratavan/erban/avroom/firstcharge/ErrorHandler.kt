/*
 * Reports any RxJava error by showing its message in a toast and printing its stack trace, so it
 * can be passed as a subscriber's error handler.
 */
package com.dratavan.erban.avroom.firstcharge

import com.dratavan.xchat_android_library.utils.ToastUtils
import io.reactivex.functions.Consumer

object ErrorHandler : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        ToastUtils.show(e.message)
        e.printStackTrace()
    }
}
