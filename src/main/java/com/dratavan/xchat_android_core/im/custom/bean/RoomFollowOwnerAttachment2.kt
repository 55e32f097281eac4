package com.dratavan.xchat_android_core.im.custom.bean

import com.dratavan.xchat_android_core.user.bean.UserInfo
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment

/** The second form of the follow-owner tip (RoomFollowOwnerAttachment), shown on its own row. */
class RoomFollowOwnerAttachment2 : MsgAttachment {
    var ownerUid: Long = 0
    var userInfo: UserInfo? = null
}
