package com.dratavan.xchat_android_core.room.event

/** Mention (@) the member with this account and nick in the room's input. */
class RoomAtEvent(val account: String?, val name: String?)
