package com.dratavan.erban.avroom.adapter

import com.dratavan.xchat_android_core.room.queue.bean.MicMemberInfo

/** What a tap on a seat asks the room screen to do. */
interface MicListener {
    /** A tap on the seat's avatar: the member on it, or null for an empty seat. */
    fun onMicMemberClick(pos: Int, micMemberInfo: MicMemberInfo?)

    /** A tap on the lock of a locked seat. */
    fun onMicPositionOp(pos: Int)

    /** A tap on the seat's name: the member's card. */
    fun onMicPositionClick(pos: Int)
}
