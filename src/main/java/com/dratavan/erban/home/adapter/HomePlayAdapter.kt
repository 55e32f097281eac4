/*
 * Binds a mixed home list. Items of type 1 and type 3 are room cards, and any other item renders a
 * banner carousel through BannerHelper. Room cards show a title, a tag image, the online count, a
 * gradient label, up to five mic-user avatars and a cover border coloured by gender. Type 3 cards
 * also show a broadcast message. HomeRoomInfo.itemType picks both the layout registered in init
 * and the branch taken in convert().
 */
package com.dratavan.erban.home.adapter

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.dratavan.erban.R
import com.dratavan.erban.home.helper.BannerHelper
import com.dratavan.erban.image.ImageLoader2
import com.dratavan.erban.image.loadUrl
import com.dratavan.erban.ui.widget.rollviewpager.RollPagerView
import com.dratavan.xchat_android_core.home.bean.HomeRoomInfo
import com.dratavan.xchat_android_core.utils.TextUtils

class HomePlayAdapter : BaseMultiItemQuickAdapter<HomeRoomInfo, BaseViewHolder>(null) {

    init {
        // These type numbers must match the checks in convert() and setRoomContent().
        addItemType(1, R.layout.item_home_play)
        addItemType(2, R.layout.item_room_banner)
        addItemType(3, R.layout.item_home_play_broadcast)
    }

    private fun applyGradient(view: TextView, startColorStr: String, endColorStr: String) {
        // 计算文字宽度
        val width = view.text.length * view.paint.textSize
        val mLinearGradient = LinearGradient(0f, 0f, width, 0f,
                Color.parseColor(startColorStr), Color.parseColor(endColorStr), Shader.TileMode.CLAMP)
        // The shader recolours the text itself. It is replaced on every bind, so a recycled view
        // never keeps another row's gradient.
        view.paint.shader = mLinearGradient
        view.invalidate()
    }

    private fun setRoomContent(helper: BaseViewHolder, item: HomeRoomInfo) {
        helper.setText(R.id.tv_room_title, item.title)
        helper.setVisible(R.id.iv_room_tag, !TextUtils.isEmptyText(item.tagPict))
        ImageLoader2.loadImage(helper.getView(R.id.iv_room_tag), item.tagPict)
        helper.setText(R.id.tv_online_number, item.onlineNum.toString())
        val nameTv: TextView = helper.getView(R.id.tv_mg_name)
        val reactionName = item.mgName
        // Rooms without an mgName get a fixed default label and their own gradient.
        nameTv.text = if (item.mgName.isNullOrEmpty()) "扩列交友" else reactionName
        if (item.mgName.isNullOrEmpty()) {
            applyGradient(nameTv, "#FF8C5FFF", "#FFFF969B")
        } else {
            applyGradient(nameTv, "#FF61C4FE", "#FFA979FF")
        }
        val imgAvatars = arrayOf<ImageView>(
                helper.getView(R.id.iv_avatar_0),
                helper.getView(R.id.iv_avatar_1),
                helper.getView(R.id.iv_avatar_2),
                helper.getView(R.id.iv_avatar_3),
                helper.getView(R.id.iv_avatar_4))
        // Slot i shows mic user i, and a missing user or blank avatar hides the slot. With two mic
        // users, slots 0 and 1 are visible and slots 2 to 4 are gone.
        for (i in imgAvatars.indices) {
            val micUser = item.getMicUsers()?.getOrNull(i)
            val avatarUrl = micUser?.getAvatar()
            avatarUrl.let {
                imgAvatars[i].visibility = if (it.isNullOrBlank()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }

            imgAvatars[i].loadUrl(avatarUrl)
        }

        val ivRoomImage = helper.getView<RoundedImageView>(R.id.iv_room_image)
        ImageLoader2.loadRoundedImage(ivRoomImage, item.avatar)
        // gender 1 gets the blue border, and any other value gets the pink one.
        ivRoomImage.setBorderColor(Color.parseColor(if (item.gender == 1) "#CCD7FF" else "#FFD0D0"))

        // Broadcast rows set the message text and skip the gender background that type 1 rows get.
        if (item.itemType == 3) {
            helper.setText(R.id.tv_broad_msg, item.broadMsg)
        } else {
            helper.setBackgroundRes(R.id.view_bg, if (item.gender == 1) R.drawable.bg_home_play_item_man else R.drawable.bg_home_play_item_woman)
        }
    }

    override fun convert(helper: BaseViewHolder, item: HomeRoomInfo) {
        // Every other type, in practice type 2, is bound as a banner row.
        if (1 == item.itemType || 3 == item.itemType) {
            setRoomContent(helper, item)
        } else {
            val rollPagerView = helper.getView<RollPagerView>(R.id.roll_view)
            BannerHelper.setBanner(rollPagerView, item.bannerVoList)
        }
    }
}
