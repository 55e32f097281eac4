package com.dratavan.erban.room.contribution

import com.dratavan.xchat_android_core.home.bean.BannerInfo

/** The mini-game room screen: its banners. */
interface GameRoomView : RoomContributionView {
    fun showBanners(dialogInfos: List<BannerInfo>)
}
