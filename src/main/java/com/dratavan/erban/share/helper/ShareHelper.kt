package com.dratavan.erban.share.helper

import android.app.Activity
import android.content.Intent
import com.dratavan.xchat_android_core.UriProvider
import com.dratavan.xchat_android_core.community.bean.WorldDynamicBean

/**
 * Shares the app's content out of the app through the system share sheet (the share platforms'
 * SDK is not here).
 */
class ShareHelper(private val activity: Activity?) {

    /** Shares a link to the dynamic. */
    fun shareDynamic(bean: WorldDynamicBean) {
        val context = activity ?: return
        val link = "${UriProvider.getShareUrl()}?uid=${bean.uid}&worldId=${bean.worldId}&dynamicId=${bean.dynamicId}"
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link)
        context.startActivity(Intent.createChooser(send, "分享动态"))
    }
}
