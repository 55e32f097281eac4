package com.dratavan.xchat_android_core.im.custom.bean

import com.dratavan.xchat_android_core.user.bean.UserInfo
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment

/** A listener (userInfo) asks the single-room anchor to take him up on a seat (room event 83). */
class RequestUpmicAttachment(val userInfo: UserInfo?) : MsgAttachment
