/*
 * Binds HomeRoomInfo to item_room_game tiles: cover, title, game name painted with a horizontal
 * gradient, a status label chosen by state, and five mic-user avatar slots. A click logs an event
 * and opens AVRoomActivity for the uid.
 */
package com.dratavan.erban.home.adapter

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dratavan.erban.R
import com.dratavan.erban.avroom.activity.AVRoomActivity
import com.dratavan.erban.image.loadUrlWithDefaults
import com.dratavan.xchat_android_core.home.bean.HomeRoomInfo
import com.dratavan.xchat_android_core.statistic.StatisticManager

class RoomGameAdapter : BaseQuickAdapter<HomeRoomInfo, BaseViewHolder>(R.layout.item_room_game) {
    /**
     * The gradient width is estimated from the current text, so this must run after the text is
     * assigned; the shader stays on the view's paint until replaced.
     */
    private fun applyGradient(view: TextView) {
        //设置渐变色
        val paint = view.paint
        // Assumes each character is about textSize wide. For example, textSize 36 and a
        // 4-character name give a 144 px gradient, and CLAMP holds the end colour past that.
        val width = paint.textSize * view.text.length
        val shader = LinearGradient(0f, 0f, width, 0f,Color.parseColor("#FF61C4FE"), Color.parseColor("#FFA979FF"),
                Shader.TileMode.CLAMP)
        paint.shader = shader
        view.invalidate()
    }
    override fun convert(helper: BaseViewHolder, item: HomeRoomInfo) {
        helper.getView<ImageView>(R.id.iv_room_image).loadUrlWithDefaults(item.avatar)
        helper.setText(R.id.tv_room_title,item.title)
        helper.itemView.setOnClickListener {
            StatisticManager.Instance().onEvent("mini_game_room_success","小游戏tab进入房间成功")
            AVRoomActivity.start(mContext,item.uid)
        }
        val tvGame = helper.getView<TextView>(R.id.tv_room_game)
        tvGame.text = item.mgName
        // 1:游戏中
        helper.setText(R.id.tv_game_status, if (item.state == 1) "游戏中" else "等人中")
        // Called on every bind because a recycled view may still carry a shader sized for an
        // earlier, longer or shorter name.
        applyGradient(tvGame)
        val avatars = listOf(
                helper.getView<ImageView>(R.id.iv_avatar_0),
                helper.getView<ImageView>(R.id.iv_avatar_1),
                helper.getView<ImageView>(R.id.iv_avatar_2),
                helper.getView<ImageView>(R.id.iv_avatar_3),
                helper.getView<ImageView>(R.id.iv_avatar_4)
        )
        // Any index beyond micUsers, or a blank avatar, hides that slot with GONE, so empty slots
        // leave no gap.
        for (i in 0 until 5) {
            val avatar = item.micUsers?.getOrNull(i)?.avatar
            avatars[i].visibility = if (!avatar.isNullOrBlank()) View.VISIBLE else View.GONE
            avatars[i].loadUrlWithDefaults(avatar)
        }
    }

}
