/*
 * Toasts the message of any Throwable it receives, as an RxJava error consumer.
 */
package com.dratavan.erban.fansteam

import com.dratavan.xchat_android_core.utils.toast
import io.reactivex.functions.Consumer

object ErrorToastConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        t.message.toast()
    }
}
