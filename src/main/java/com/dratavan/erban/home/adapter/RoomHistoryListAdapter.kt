/*
 * Binds RoomHistoryInfo rows with cover, title, ID and updateTime formatted as a yyyy-MM-dd date,
 * and opens AVRoomActivity on click.
 */
package com.dratavan.erban.home.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dratavan.erban.R
import com.dratavan.erban.avroom.activity.AVRoomActivity
import com.dratavan.erban.image.loadUrlWithDefaults
import com.dratavan.xchat_android_core.bean.RoomHistoryInfo
import com.dratavan.xchat_android_library.utils.TimeFormatUtil

class RoomHistoryListAdapter : BaseQuickAdapter<RoomHistoryInfo, BaseViewHolder>(R.layout.item_room_history_list) {

    override fun convert(helper: BaseViewHolder, item: RoomHistoryInfo) {
        helper.getView<ImageView>(R.id.iv_room_image).loadUrlWithDefaults(item.avatar)
        helper.setText(R.id.tv_room_title,item.title)
        helper.setText(R.id.tv_id, "ID:${item.erbanNo}")
        helper.setText(R.id.tv_room_title,item.title)
        helper.setText(R.id.tv_time, TimeFormatUtil.formatTime(item.updateTime,"yyyy-MM-dd"))

        // Opens by roomUid, not uid; the listener is replaced on each bind, so a recycled row
        // always opens its current item.
        helper.itemView.setOnClickListener { AVRoomActivity.start(mContext,item.roomUid) }

    }
}
