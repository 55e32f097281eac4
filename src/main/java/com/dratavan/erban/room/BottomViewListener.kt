package com.dratavan.erban.room

/** The room bottom bar's buttons; each does nothing until a room screen overrides it. */
open class BottomViewListener {
    open fun onMoreClick() {}
    open fun onMicToggleClick() {}
    open fun onSoundToggleClick() {}
    open fun onMessageClick() {}
    open fun onEmoticonClick() {}
    open fun onGiftClick() {}
    open fun onInputBoxClick() {}
    open fun onQueueButtonClick() {}
}
