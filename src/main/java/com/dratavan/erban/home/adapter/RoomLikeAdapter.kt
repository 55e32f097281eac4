/*
 * Binds each favourited-room HomeRoomInfo into an item_room_like row of a BaseQuickAdapter list:
 * cover, online count, title, ID, a cross-PK badge, an optional tag image and up to five mic-user
 * avatars. Tapping a row opens AVRoomActivity for that room's roomUid and logs a statistic event.
 * The isValid flag switches the row between the normal and disabled backgrounds.
 */
package com.dratavan.erban.home.adapter

import android.widget.ImageView
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dratavan.erban.R
import com.dratavan.erban.avroom.activity.AVRoomActivity
import com.dratavan.erban.image.ImageLoader2
import com.dratavan.erban.image.loadUrlWithDefaults
import com.dratavan.xchat_android_core.home.bean.HomeRoomInfo
import com.dratavan.xchat_android_core.statistic.StatisticManager
import com.dratavan.xchat_android_core.utils.TextUtils

class RoomLikeAdapter : BaseQuickAdapter<HomeRoomInfo, BaseViewHolder>(R.layout.item_room_like) {
    override fun convert(helper: BaseViewHolder, item: HomeRoomInfo) {
        helper.getView<ImageView>(R.id.iv_room_image)
                .loadUrlWithDefaults(url = item.roomAvatar)
        helper.setText(R.id.tv_online_number, "${item.roomOnlineNum}")
        helper.setText(R.id.tv_room_title, item.roomName)
        helper.setText(R.id.tv_id, "ID:${item.erbanNo}")
        helper.setVisible(R.id.tv_in_pk, item.isCrossPking)
        // The tag view is hidden when tagPict is empty, but the load on the next line still runs
        // with that value.
        helper.setVisible(R.id.iv_room_tag, !TextUtils.isEmptyText(item.tagPict))
        ImageLoader2.loadAvatar(helper.getView(R.id.iv_room_tag), item.tagPict)
        val wheatUserIcons = arrayOf(
                helper.getView<ImageView>(R.id.iv_avatar_0),
                helper.getView<ImageView>(R.id.iv_avatar_1),
                helper.getView<ImageView>(R.id.iv_avatar_2),
                helper.getView<ImageView>(R.id.iv_avatar_3),
                helper.getView<ImageView>(R.id.iv_avatar_4)
        )

        // Slots map to micUsers by index, so with three mic users slots 3 and 4 get a null avatar
        // and are hidden; a null list or a blank avatar hides a slot too.
        for (i in wheatUserIcons.indices) {
            val icon = item.micUsers?.getOrNull(i)?.avatar
            wheatUserIcons[i].isVisible = !icon.isNullOrBlank()
            wheatUserIcons[i].loadUrlWithDefaults(url = icon)
        }

        // Item views are reused across bindings, so the listener is set again on every bind to
        // capture the current item.
        helper.itemView.setOnClickListener {
            AVRoomActivity.start(mContext, item.roomUid)
            StatisticManager.Instance().onEvent("SCFJ_room_success", "成功进入收藏的房间")
        }

        if (item.isValid) {
            helper.setGone(R.id.tv_online_number, true)
            helper.setBackgroundRes(R.id.view_bg, R.drawable.bg_home_like_item)
            helper.setBackgroundRes(R.id.view_room_cover, R.drawable.bg_home_common_avatar)
        } else {
            helper.setGone(R.id.tv_online_number, false)
            helper.setBackgroundRes(R.id.view_bg, R.drawable.bg_home_like_item_disable)
            helper.setBackgroundRes(R.id.view_room_cover, R.drawable.bg_home_common_avatar_disable)
        }
    }
}
