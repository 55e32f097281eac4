package com.dratavan.xchat_android_core.room.event

/** The room's public screen was cleaned: the shown messages go. */
class RoomClearScreenEvent
