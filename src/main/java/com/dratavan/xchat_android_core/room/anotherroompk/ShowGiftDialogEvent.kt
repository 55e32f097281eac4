package com.dratavan.xchat_android_core.room.anotherroompk

/** Asks the room screen (on RxBus) to open the gift panel, on giftId when it is not 0. */
class ShowGiftDialogEvent(val giftId: Int = 0)
