/*
 * Binds each followed user's entry to item_home_concerns, loading avatar and nick, and opens
 * AVRoomActivity with the entry's roomUid on tap.
 */
package com.dratavan.erban.home.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dratavan.erban.R
import com.dratavan.erban.avroom.activity.AVRoomActivity
import com.dratavan.erban.image.loadAvatar
import com.dratavan.xchat_android_core.home.bean.HomeRoomInfo

/**
 * The followed users now in a room (/fans/partTabFollowList): avatar and nick; a tap enters their
 * room.
 */
class HomeConcernsAdapter : BaseQuickAdapter<HomeRoomInfo, BaseViewHolder>(R.layout.item_home_concerns) {
    override fun convert(helper: BaseViewHolder, item: HomeRoomInfo) {
        helper.getView<ImageView>(R.id.iv_avatar).loadAvatar(item.avatar)
        helper.setText(R.id.tv_nick, item.nick)
        // The listener is set again on every bind, so a recycled row opens the room of the item it
        // now shows.
        helper.itemView.setOnClickListener {
            AVRoomActivity.start(mContext, item.roomUid)
        }
    }
}
