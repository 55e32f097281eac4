package com.dratavan.xchat_android_core.room.event

import com.dratavan.xchat_android_core.room.bean.RoomInfo

/** The room just left by a swipe, so a swipe back can return to it. */
class SwitchRoomEvent(val roomInfo: RoomInfo)
