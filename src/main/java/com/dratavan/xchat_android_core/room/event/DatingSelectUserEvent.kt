package com.dratavan.xchat_android_core.room.event

/**
 * A dating-room guest (uid) confirmed their pick (chosenUserId) in room roomId.
 */
data class DatingSelectUserEvent(val uid: Long, val chosenUserId: Long, val roomId: Long)
