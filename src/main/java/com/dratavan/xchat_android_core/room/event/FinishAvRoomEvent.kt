package com.dratavan.xchat_android_core.room.event

/** Posted on the EventBus when the room screen is finished: the game room resets its game. */
class FinishAvRoomEvent
