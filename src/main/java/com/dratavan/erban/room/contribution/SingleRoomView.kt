package com.dratavan.erban.room.contribution

import com.dratavan.xchat_android_core.home.bean.BannerInfo

/** The single-anchor room screen: its banners. */
interface SingleRoomView : RoomContributionView {
    fun showBanners(dialogInfos: List<BannerInfo>)
}
