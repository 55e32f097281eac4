/*
 * Fills each item_me_game row with a GameInfo's picture and name; it sets no click listener and
 * declares no state of its own.
 */
package com.dratavan.erban.home.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dratavan.erban.R
import com.dratavan.erban.image.loadUrlWithDefaults
import com.dratavan.xchat_android_core.room.game.GameInfo

class MeGameAdapter : BaseQuickAdapter<GameInfo, BaseViewHolder>(R.layout.item_me_game) {
    override fun convert(helper: BaseViewHolder, item: GameInfo) {
        helper.getView<ImageView>(R.id.iv_pic).loadUrlWithDefaults(item.pic)
        helper.setText(R.id.tv_name,item.name)
    }
}
