/*
 * Binds HomeRoomInfo entries to item_home_single_anchor_more rows: a cross-PK animation or a tag
 * image, online count, nickname, room title, gender icon and avatar cover. A click logs an event,
 * then opens AVRoomActivity for the item's uid.
 */
package com.dratavan.erban.home.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.opensource.svgaplayer.SVGAImageView
import com.dratavan.erban.R
import com.dratavan.erban.avroom.activity.AVRoomActivity
import com.dratavan.erban.image.loadSvgaFromAssets
import com.dratavan.erban.image.loadUrl
import com.dratavan.erban.image.loadUrlWithDefaults
import com.dratavan.xchat_android_core.home.bean.HomeRoomInfo
import com.dratavan.xchat_android_core.statistic.StatisticManager
import com.dratavan.xchat_android_core.utils.TextUtils

class MoreSingleAnchorAdapter : BaseQuickAdapter<HomeRoomInfo, BaseViewHolder>(R.layout.item_home_single_anchor_more) {
    override fun convert(helper: BaseViewHolder, item: HomeRoomInfo) {
        val svgaImageView = helper.getView<SVGAImageView>(R.id.iv_pking)
        val ivTag = helper.getView<ImageView>(R.id.iv_tag)
        // The animation and the tag never show together: with isCrossPking true only the SVGA view
        // is visible; otherwise the tag is visible only if tagPict has text.
        svgaImageView.visibility = if (item.isCrossPking) View.VISIBLE else View.GONE
        ivTag.visibility = if (!TextUtils.isEmptyText(item.tagPict) && !item.isCrossPking) View.VISIBLE else View.GONE
        // Only the view that can be visible is loaded, so the asset animation is requested only
        // for cross-PK rows.
        if (item.isCrossPking){
            svgaImageView.loadSvgaFromAssets("svga/single_room_pking.svga")
        }else{
        ivTag.loadUrlWithDefaults(item.tagPict)
        }
        // The setters chain on the holder; gender 1 picks the male icon, and any other value, 0
        // included, picks the female one.
        helper.setText(R.id.tv_online_num, item.onlineNum.toString())
                .setText(R.id.tv_nickname, item.nick)
                .setText(R.id.tv_room_name, item.title)
                .setImageResource(R.id.iv_gender, if (item.gender == 1) R.drawable.ic_gender_male else R.drawable.ic_gender_female)
        val cover = helper.getView<ImageView>(R.id.iv_room_avatar)
        cover.loadUrl(item.avatar,12f, R.drawable.default_cover)
        helper.itemView.setOnClickListener {
            StatisticManager.Instance().onEvent("ZB_TAB_room_success","直播tab进入房间成功")
            AVRoomActivity.start(mContext,item.uid)
        }
    }
}
