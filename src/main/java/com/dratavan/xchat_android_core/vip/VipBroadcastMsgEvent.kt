/*
 * Wraps a nullable chat-room message that defaults to null, so readers must null-check it.
 */
package com.dratavan.xchat_android_core.vip

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage

data class VipBroadcastMsgEvent(val message: ChatRoomMessage? = null)
