package com.dratavan.xchat_android_core.im.custom.bean

import com.dratavan.xchat_android_core.user.bean.UserInfo
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment

/** A local public-screen tip asking userInfo to follow the room owner ownerUid. */
class RoomFollowOwnerAttachment : MsgAttachment {
    var ownerUid: Long = 0
    var userInfo: UserInfo? = null
}
