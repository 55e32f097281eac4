/*
 * Shows each GameInfo as a cover picture loaded from item.pic through loadUrlWithDefaults, with
 * 12f passed through unchanged.
 */
package com.dratavan.erban.avroom.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dratavan.erban.R
import com.dratavan.erban.image.loadUrlWithDefaults
import com.dratavan.xchat_android_core.room.game.GameInfo

/**
 * com.dratavan.erban.avroom.adapter.CreateRoomGameAdapter
 */
class CreateRoomGameAdapter : BaseQuickAdapter<GameInfo, BaseViewHolder>(R.layout.item_room_create_game) {
    override fun convert(helper: BaseViewHolder, item: GameInfo) {
        loadUrlWithDefaults(helper.getView<ImageView>(R.id.iv_cover), item.pic, 12f)
        // The selected flag is written on every bind, so a recycled row takes the state of its
        // current item and not the item it showed before.
        helper.itemView.isSelected = item.isSelect
    }
}
