/*
 * Adapts a gift send result into GiftDialog.GiftSendCallback calls. It does this as a BiConsumer
 * for RxJava subscribe(result, error).
 */
package com.dratavan.erban.avroom.fragment

import com.dratavan.erban.ui.widget.GiftDialog
import com.dratavan.xchat_android_core.bean.response.ServiceResult
import com.dratavan.xchat_android_core.gift.bean.GiftMultiReceiverInfo
import io.reactivex.functions.BiConsumer

class GiftReceiverCallback(private val callback: GiftDialog.GiftSendCallback) : BiConsumer<ServiceResult<GiftMultiReceiverInfo>, Throwable> {
    override fun accept(result: ServiceResult<GiftMultiReceiverInfo>?, throwable: Throwable?) {
        // The result payload is never read. Only whether a throwable is present decides between
        // failure and success.
        if (throwable != null) {
            callback.onSendFailed()
        } else {
            callback.onSuccess()
        }
    }
}
