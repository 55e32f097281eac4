/*
 * Drives a mixed list keyed by each HomeRoomInfo's itemType. Types 1 and 3 are room tiles on
 * item_room_hot, and type 2 is a banner row on item_room_banner that BannerHelper fills. Room
 * tiles show cover, count, title, ID, PK label, tag and mic avatars, and open AVRoomActivity on
 * click.
 */
package com.dratavan.erban.home.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dratavan.erban.R
import com.dratavan.erban.avroom.activity.AVRoomActivity
import com.dratavan.erban.home.helper.BannerHelper
import com.dratavan.erban.image.loadUrlWithDefaults
import com.dratavan.erban.ui.widget.rollviewpager.RollPagerView
import com.dratavan.xchat_android_core.home.bean.HomeRoomInfo
import com.dratavan.xchat_android_core.statistic.StatisticManager
import com.dratavan.xchat_android_core.utils.TextUtils

class RoomHotAdapter : BaseMultiItemQuickAdapter<HomeRoomInfo, BaseViewHolder>(null) {

    /**
     * Types 1 and 3 share one layout, so convert binds them identically; only type 2 takes the
     * banner branch.
     */
    init {
        addItemType(1,R.layout.item_room_hot)
        addItemType(3,R.layout.item_room_hot)
        addItemType(2,R.layout.item_room_banner)
    }

    override fun convert(helper: BaseViewHolder, item: HomeRoomInfo) {
        // item type 2 is the banner row
        if (item.itemType!=2){
            helper.itemView.setOnClickListener {
                AVRoomActivity.start(mContext,item.uid)
                StatisticManager.Instance().onEvent("RM_room_success","热门进入房间")
            }
            helper.getView<ImageView>(R.id.iv_room_image).loadUrlWithDefaults(item.avatar)
            helper.setText(R.id.tv_online_number, item.onlineNum.toString())
            helper.setText(R.id.tv_room_title, item.title)
            helper.setText(R.id.tv_id, "ID:${item.erbanNo}")
            // setVisible uses INVISIBLE, so the PK label and tag keep their space; the tag image
            // is still loaded even when hidden.
            helper.setVisible(R.id.tv_in_pk,item.isCrossPking)
            helper.setVisible(R.id.iv_room_tag,!TextUtils.isEmptyText(item.tagPict))
            helper.getView<ImageView>(R.id.iv_room_tag).loadUrlWithDefaults(item.tagPict)


            val avatars = listOf(
                    helper.getView<ImageView>(R.id.iv_avatar_0),
                    helper.getView<ImageView>(R.id.iv_avatar_1),
                    helper.getView<ImageView>(R.id.iv_avatar_2),
                    helper.getView<ImageView>(R.id.iv_avatar_3),
                    helper.getView<ImageView>(R.id.iv_avatar_4)
                    )
            // Shows up to five mic avatars. If micUsers has two entries, slots 0 and 1 show and
            // slots 2 to 4 are GONE.
            for (i in 0 until 5) {
                val avatar = item.micUsers?.getOrNull(i)?.avatar
                avatars[i].visibility = if (!avatar.isNullOrBlank()) View.VISIBLE else View.GONE
                avatars[i].loadUrlWithDefaults(avatar)
            }
        }else{
            // For type 2 only bannerVoList is used; none of the room fields are bound on this row.
            BannerHelper.setBanner(helper.getView<RollPagerView>(R.id.roll_view),item.bannerVoList)
        }

    }
}
