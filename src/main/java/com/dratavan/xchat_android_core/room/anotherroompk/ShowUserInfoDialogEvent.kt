package com.dratavan.xchat_android_core.room.anotherroompk

/** Asks the room screen (on RxBus) to open the user card of uid. */
class ShowUserInfoDialogEvent(val uid: String)
