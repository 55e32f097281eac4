/*
 * Supplies a new, empty ChatRoomMessage list each time it is invoked.
 */
package com.dratavan.erban.avroom.widget

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage

internal object MessagesLuckyGiftInitializer : () -> ArrayList<ChatRoomMessage> {
    override fun invoke() = ArrayList<ChatRoomMessage>()
}
