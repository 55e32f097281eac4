/*
 * Binds room cards with a cover image, a title and an optional recommend tag. Tapping a card opens
 * the room by uid and logs a click event keyed by the room's erbanNo.
 */
package com.dratavan.erban.home.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dratavan.erban.R
import com.dratavan.erban.avroom.activity.AVRoomActivity
import com.dratavan.erban.image.loadUrl
import com.dratavan.xchat_android_core.room.bean.HomeLiveTopInfo
import com.dratavan.xchat_android_core.statistic.StatisticManager

class HomeLiveTopAdapter : BaseQuickAdapter<HomeLiveTopInfo.SingleRoom, BaseViewHolder>(R.layout.item_home_live_top) {
    /**
     * Off by default, so the tag stays hidden even for recommended rooms until
     * setShowRecommendTag(true) is called.
     */
    private var showRecommendTag = false
    override fun convert(helper: BaseViewHolder, item: HomeLiveTopInfo.SingleRoom) {
        val imageView = helper.getView<ImageView>(R.id.iv_room_image)
        val view = helper.itemView
        imageView.loadUrl(item.avatar)
        helper.setText(R.id.tv_room_title, item.title)
        helper.setGone(R.id.iv_room_tag, item.isRecommend && showRecommendTag)
        view.setOnClickListener {
            AVRoomActivity.start(mContext, item.uid)
            StatisticManager.Instance().onEvent("recent_card_click", "最近在看卡片点击", mapOf(
                    "room_id" to item.erbanNo
            ))
        }
    }

    /**
     * No notify is sent here, so rows already on screen change only when they are next bound.
     */
    fun setShowRecommendTag(showRecommendTag: Boolean) {
        this.showRecommendTag = showRecommendTag
    }
}
