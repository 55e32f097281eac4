package com.dratavan.erban.room.contribution

import com.dratavan.xchat_android_core.home.bean.BannerInfo
import com.dratavan.xchat_android_core.room.bean.RoomInfo

/** The normal (party) room screen: its banners, and going up to a seat after the checks. */
interface ContributionView : RoomContributionView {
    fun showBanners(list: @JvmSuppressWildcards List<BannerInfo>)
    fun abandonMatchAndEnter(pos: Int, account: String, justEnterMic: Boolean, roomInfo: RoomInfo?)
    fun requestEnterMicWithCheck(pos: Int, account: String, enterMic: Boolean, roomInfo: RoomInfo?)
}
