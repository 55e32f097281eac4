package com.dratavan.erban.room.contribution

import com.dratavan.xchat_android_core.channel_page.bean.HelloMessageInfo
import com.dratavan.xchat_android_core.gift.bean.GiftInfo
import com.dratavan.xchat_android_core.monsterhunting.bean.MonsterInfo
import com.dratavan.xchat_android_core.room.bean.RoomInfo
import com.dratavan.xchat_android_library.base.BaseView

/**
 * Screen contract of the room host (AvRoomPresenter): entering, the room's info, the online count
 * and the side offers shown on entry.
 */
interface AvRoomView : BaseView {
    fun onRequestRoomSuccess(roomInfo: RoomInfo)
    fun onRequestRoomFail(throwable: Throwable)
    fun onRoomNotFound(roomUid: Long)
    fun onEnterRoomSuccess()
    fun onEnterRoomFail(code: Int, error: String)
    fun onEnterRoomRefused()
    fun onAlreadyInRoom()
    fun onExitRoom(roomInfo: RoomInfo?)
    fun updateOnlineNum(onlineNum: Int)
    fun showMonsterInfo(monsterInfo: MonsterInfo)
    fun showMonsterError(error: String?)
    fun showRoomLimit(throwable: Throwable)
    fun showHelloMessage(helloMessageInfo: HelloMessageInfo)
    fun showNewUserGift(giftInfo: GiftInfo)
}
