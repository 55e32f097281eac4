/*
 * Binds each SimpleRoomInfo to an item_room_pk_search row: title, erbanNo label, avatar and the
 * checkbox state from item.checked. Avatar and checkbox clicks are registered as child clicks,
 * which RoomPKSearchActivity handles to open the profile or change the single selection.
 */
package com.dratavan.erban.avroom.anotherroompk

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dratavan.erban.R
import com.dratavan.erban.image.ImageLoader
import com.dratavan.xchat_android_core.room.anotherroompk.SimpleRoomInfo
import com.dratavan.xchat_android_core.utils.subAndReplaceDot

class RoomPKSearchAdapter : BaseQuickAdapter<SimpleRoomInfo, BaseViewHolder>(R.layout.item_room_pk_search) {
    override fun convert(helper: BaseViewHolder, item: SimpleRoomInfo) {
        helper.setText(R.id.tv_room_title, item.title.subAndReplaceDot(7))
                .setText(R.id.tv_room_id, "大鹅号:${item.erbanNo}")
                .setChecked(R.id.check_box, item.checked)

        ImageLoader.loadAvatar(mContext, item.avatar, helper.getView(R.id.iv_avatar))
        // Registered on every bind so recycled rows keep sending these clicks to the adapter's
        // child-click listener.
        helper.addOnClickListener(R.id.iv_avatar, R.id.check_box)
    }
}
