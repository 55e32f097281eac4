package com.dratavan.xchat_android_core.im.custom.bean

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment

/**
 * A room PK message; event is the room event it raises: 72 a challenge received, 74 the round's
 * new data (its start, its scores), 75 the end, 76 and 88 the cross-room and single-room result
 * notices, 92 the start countdown.
 */
class RoomPKAttachment(val event: Int, val roomPkBean: RoomPkBean) : MsgAttachment {
    companion object {
        const val PK_DATA = 74
    }
}
