/*
 * Dialog that shows one gift's image and its name with count, logging an exposure event when it is
 * built and a close-click event before dismissing.
 */
package com.dratavan.erban.avroom.dialog

import com.dratavan.erban.base.BaseDialog
import com.dratavan.erban.image.loadUrl
import com.dratavan.erban.databinding.DialogRoomGiftBinding
import com.dratavan.xchat_android_core.gift.bean.GiftInfo
import com.dratavan.xchat_android_core.statistic.StatisticManager

class RoomGiftDialog(private val giftInfo: GiftInfo) : BaseDialog<DialogRoomGiftBinding>() {
    override fun init() {
        StatisticManager.Instance().onEvent("room_nugive_pop_show", "房间礼物赠送弹窗曝光")

        binding.ivClose.setOnClickListener {
            StatisticManager.Instance().onEvent("room_nugive_pop_click", "房间礼物赠送弹窗关闭点击")
            dismissAllowingStateLoss()

        }
        binding.ivGift.loadUrl(giftInfo.giftUrl)
        // Name and count are joined with an asterisk, e.g. name Rose with count 3 shows Rose*3.
        binding.tvGiftName.text = giftInfo.giftName + "*" + giftInfo.count
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
