/*
 * Binds each searched room to a row with a trimmed nickname, its number and an avatar. The row
 * also has a select button whose label, colour and enabled state follow the room's valid and
 * crossPking flags.
 */
package com.dratavan.erban.avroom.singleroompk

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dratavan.erban.R
import com.dratavan.erban.image.ImageLoader
import com.dratavan.xchat_android_core.room.anotherroompk.SimpleRoomInfo
import com.dratavan.xchat_android_core.utils.subAndReplaceDot

class SingleRoomPKSearchAdapter :
    BaseQuickAdapter<SimpleRoomInfo, BaseViewHolder>(R.layout.item_single_room_pk_search) {

    override fun convert(helper: BaseViewHolder, item: SimpleRoomInfo) {

        helper
            .setText(R.id.tv_room_title, item.nick.subAndReplaceDot(7))
            .setText(R.id.tv_room_id, "大鹅号:${item.erbanNo}")

        ImageLoader.loadAvatar(mContext, item.avatar, helper.getView(R.id.iv_avatar))

        // Registers both views for the activity's item-child click listener, which tells them
        // apart by view id.
        helper.addOnClickListener(R.id.iv_avatar, R.id.tv_select)

        val tvSelect = helper.getView<TextView>(R.id.tv_select)
        // A disabled view does not deliver its click, so only a valid room that is not already in
        // a cross-room PK can be chosen.
        tvSelect.isEnabled = !item.crossPking && item.valid

        // Because valid is checked first, an offline room that is also in a PK shows the offline
        // label. Each branch sets both text and colour, so a recycled row keeps nothing from its
        // previous item.
        when {

            !item.valid -> {

                tvSelect.text = "离线"
                tvSelect.setTextColor(Color.parseColor("#80C6C6E9"))

            }

            item.crossPking -> {

                tvSelect.text = "PK中"
                tvSelect.setTextColor(Color.parseColor("#80C6C6E9"))

            }

            else -> {

                tvSelect.text = "选择"
                tvSelect.setTextColor(Color.WHITE)

            }

        }

    }

}
