package com.dratavan.xchat_android_core.im.custom.bean

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment

/** A room message inviting the user uid up to the seat at position. */
class MicInviteAttachment(val uid: Long, val nick: String?, val position: Int) : MsgAttachment
