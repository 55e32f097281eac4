/*
 * Lists GameInfo entries by name alone, setting only tv_name on each row with no picture or
 * selection state bound.
 */
package com.dratavan.erban.avroom.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dratavan.erban.R
import com.dratavan.xchat_android_core.room.game.GameInfo

/**
 * com.dratavan.erban.avroom.adapter.SelectGameAdapter
 */
class SelectGameAdapter : BaseQuickAdapter<GameInfo, BaseViewHolder>(R.layout.item_room_select_game) {
    override fun convert(helper: BaseViewHolder, item: GameInfo) {
        helper.setText(R.id.tv_name, item.name)
    }
}
