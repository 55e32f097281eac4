package com.dratavan.xchat_android_core.im.custom.bean

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment
import java.io.Serializable

/**
 * A VIP horn shouted in a room: who shouted it and what.
 */
class VipMessageAttachment(val vipMessageInfo: VipMessageInfo?) : MsgAttachment

data class VipMessageInfo(
        val uid: Long = 0,
        val nick: String? = null,
        val avatar: String? = null,
        val vipIcon: String? = null,
        val content: String? = null
) : Serializable
