/*
 * Binds each HomeRoomInfo into an exit-room row. ImageLoader loads the avatar and tag picture into
 * their image views, the online count is shown as text, and the title passes through
 * subAndReplaceDot before display.
 */
package com.dratavan.erban.avroom.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dratavan.erban.R
import com.dratavan.erban.image.ImageLoader
import com.dratavan.xchat_android_core.home.bean.HomeRoomInfo
import com.dratavan.xchat_android_core.utils.subAndReplaceDot

/**
 * com.dratavan.erban.avroom.adapter.ExitRoomAdapter
 */
class ExitRoomAdapter : BaseQuickAdapter<HomeRoomInfo, BaseViewHolder>(R.layout.item_exit_room) {
    override fun convert(helper: BaseViewHolder, item: HomeRoomInfo) {
        ImageLoader.loadImage(mContext, item.avatar, helper.getView(R.id.iv_avatar))
        ImageLoader.loadImage(mContext, item.tagPict, helper.getView(R.id.iv_tag))
        // onlineNum is turned into a String before setText; the title goes to subAndReplaceDot
        // with 8 as its second argument, and both calls chain on the same holder.
        helper.setText(R.id.tv_online_num, item.onlineNum.toString())
                .setText(R.id.tv_title, subAndReplaceDot(item.title, 8))
    }
}
