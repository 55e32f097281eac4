/*
 * Builds a room "follow owner" custom chat-room message and hands it to
 * AvRoomDataManager.addChatRoomMessage. The message carries the room owner's uid and the cached
 * logged-in user info. As a Runnable singleton, it can be posted or scheduled by callers.
 */
package com.dratavan.erban.avroom.fragment

import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder
import com.dratavan.xchat_android_core.im.custom.bean.RoomFollowOwnerAttachment
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.user.UserModel

object SendFollowOwnerMessage : Runnable {
    override fun run() {
        val roomInfo = AvRoomDataManager.get().mCurrentRoomInfo
        val info = UserModel.get().cacheLoginUserInfo

        // If there is no current room or no cached user, run() does nothing at all, with no
        // message and no error.
        if (roomInfo != null && info != null) {
            val roomFollowOwnerAttachment = RoomFollowOwnerAttachment()
            roomFollowOwnerAttachment.ownerUid = AvRoomDataManager.get().roomUid
            roomFollowOwnerAttachment.userInfo = info
            // The room id is turned into a String for the builder. Appending "" adds nothing to
            // it.
            val message = ChatRoomMessageBuilder.createChatRoomCustomMessage(roomInfo.roomId.toString() + "", roomFollowOwnerAttachment)
            AvRoomDataManager.get().addChatRoomMessage(message)
        }
    }
}
