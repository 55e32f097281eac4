/*
 * Binds HomeRoomInfo to item_room_common tiles: cover, online count, title, ID, a cross-PK label,
 * a tag image and up to five mic-user avatars; no click listener is set here.
 */
package com.dratavan.erban.home.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dratavan.erban.R
import com.dratavan.erban.image.ImageLoader2
import com.dratavan.erban.image.loadUrlWithDefaults
import com.dratavan.xchat_android_core.home.bean.HomeRoomInfo
import com.dratavan.xchat_android_core.utils.TextUtils

class RoomCommonAdapter : BaseQuickAdapter<HomeRoomInfo, BaseViewHolder>(R.layout.item_room_common) {
    override fun convert(helper: BaseViewHolder, item: HomeRoomInfo) {
        helper.getView<ImageView>(R.id.iv_room_image).loadUrlWithDefaults(item.avatar)
        helper.setText(R.id.tv_online_number,item.onlineNum.toString())
        helper.setText(R.id.tv_room_title,item.title)
        helper.setText(R.id.tv_id,"ID:${item.erbanNo}")
        // setVisible switches between VISIBLE and INVISIBLE, so the PK label and tag keep their
        // layout space when hidden, unlike the avatars below, which collapse with GONE.
        helper.setVisible(R.id.tv_in_pk,item.isCrossPking)
        helper.setVisible(R.id.iv_room_tag,!TextUtils.isEmptyText(item.tagPict))
        ImageLoader2.loadTag(helper.getView<ImageView>(R.id.iv_room_tag),item.tagPict)
        val avatars = listOf(
                helper.getView<ImageView>(R.id.iv_avatar_0),
                helper.getView<ImageView>(R.id.iv_avatar_1),
                helper.getView<ImageView>(R.id.iv_avatar_2),
                helper.getView<ImageView>(R.id.iv_avatar_3),
                helper.getView<ImageView>(R.id.iv_avatar_4)
        )
        // Slot i shows micUsers[i]; getOrNull turns missing entries into null. With three mic
        // users, slots 3 and 4 are GONE, and a null list hides all five.
        for (i in 0 until 5) {
            val avatar = item.micUsers?.getOrNull(i)?.avatar
            avatars[i].visibility = if (!avatar.isNullOrBlank()) View.VISIBLE else View.GONE
            avatars[i].loadUrlWithDefaults(avatar)
        }
    }

}
