/*
 * Binds single-anchor room cards showing nickname, room name, small and large avatar, gender icon
 * and topic, plus one status badge. While a cross-room PK is running, the badge is an SVGA
 * animation loaded from assets; otherwise it shows the room's tag image. Tapping a card logs an
 * event and then opens the room with type 1.
 */
package com.dratavan.erban.home.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.opensource.svgaplayer.SVGAImageView
import com.dratavan.erban.R
import com.dratavan.erban.avroom.activity.AVRoomActivity
import com.dratavan.erban.image.ImageLoader2
import com.dratavan.erban.image.loadSvgaFromAssets
import com.dratavan.erban.image.loadUrl
import com.dratavan.xchat_android_core.home.bean.HomeRoomInfo
import com.dratavan.xchat_android_core.statistic.StatisticManager
import com.dratavan.xchat_android_core.utils.TextUtils

class HomeSingleAnchorAdapter : BaseQuickAdapter<HomeRoomInfo, BaseViewHolder>(R.layout.item_home_single_anchor) {

    override fun convert(helper: BaseViewHolder, item: HomeRoomInfo) {

        helper.setText(R.id.tv_nickname, if (TextUtils.isEmptyText(item.nick)) "" else item.nick)
        helper.setText(R.id.tv_room_name, if (TextUtils.isEmptyText(item.title)) "" else item.title)
        ImageLoader2.loadImage(helper.getView<View>(R.id.iv_avatar) as ImageView, item.avatar)
        ImageLoader2.loadImageWithOptions(helper.getView<View>(R.id.iv_avatar_big) as ImageView, item.avatar, false, 8)

        val svgaView = helper.getView<SVGAImageView>(R.id.iv_pking)
        val roomTagIv = helper.getView<ImageView>(R.id.iv_tag)

        // Both visibilities are set on every bind, so a recycled row never shows both badges or
        // keeps the previous room's state.
        svgaView.visibility = if (item.isCrossPking) View.VISIBLE else View.GONE
        roomTagIv.visibility = if (item.isCrossPking) View.GONE else View.VISIBLE

        if (item.isCrossPking) {
            (svgaView.loadSvgaFromAssets("svga/single_room_pking.svga"))
        } else {
            roomTagIv.loadUrl(item.tagPict)
        }

        // gender 1 shows the male icon, and any other value shows the female one.
        helper.setImageResource(R.id.iv_gender, if (item.gender == 1) R.drawable.ic_gender_male else R.drawable.ic_gender_female)
        helper.setText(R.id.tv_topic, if (TextUtils.isEmptyText(item.roomDesc)) "" else item.roomDesc)

        // The statistics event is sent before the room activity starts.
        helper.itemView.setOnClickListener {
            StatisticManager.Instance().onEvent("RQZB_room_success", "人气主播进入房间成功")
            AVRoomActivity.startWithType(mContext, item.uid, 1)
        }
    }
}
