/*
 * Binds each MeCenterInfo to an item_me_center row with its picture, name and an optional badge
 * image. Each row is also a click target that navigates through RoomSkipHelper and logs a
 * statistic event.
 */
package com.dratavan.erban.home.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dratavan.erban.R
import com.dratavan.erban.image.loadUrlWithDefaults
import com.dratavan.erban.ui.im.RoomSkipHelper
import com.dratavan.xchat_android_core.room.bean.MeCenterInfo
import com.dratavan.xchat_android_core.statistic.StatisticManager

class MeCenterAdapter : BaseQuickAdapter<MeCenterInfo, BaseViewHolder>(R.layout.item_me_center) {
    override fun convert(helper: BaseViewHolder, item: MeCenterInfo) {
        helper.getView<ImageView>(R.id.iv_pic).loadUrlWithDefaults(item.centerPic)
        helper.setText(R.id.tv_name,item.centerName)
        // The badge view is visible only when centerBadge has text and is set GONE otherwise, so a
        // recycled row never keeps an earlier item's badge.
        helper.setGone(R.id.iv_new,!item.centerBadge.isNullOrEmpty())
        val iv = helper.getView<ImageView>(R.id.iv_new)
        iv.loadUrlWithDefaults(item.centerBadge)

        helper.itemView.setOnClickListener {
            RoomSkipHelper.skip(mContext,item.skipType,item.centerUrl)
            StatisticManager.Instance().onEvent("usercenter_function_clicck","个人中心功能板块点击",mapOf("function_name" to item.centerName))
        }
    }
}
