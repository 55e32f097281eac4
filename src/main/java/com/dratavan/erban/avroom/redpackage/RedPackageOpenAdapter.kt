/*
 * Binds each opened red-envelope record to a row with the claimer's avatar, name, time and diamond
 * amount. If the record carries gifts, the amount is hidden and a nested horizontal list of
 * RedPackageGiftAdapter rows shows the gifts instead.
 */
package com.dratavan.erban.avroom.redpackage

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dratavan.erban.R
import com.dratavan.erban.image.ImageLoader
import com.dratavan.erban.utils.UserUtil
import com.dratavan.xchat_android_core.redpackage.RedEnvelopeItemVO
import com.dratavan.xchat_android_core.utils.subAndReplaceDot
import java.text.SimpleDateFormat
import java.util.Locale

class RedPackageOpenAdapter : BaseQuickAdapter<RedEnvelopeItemVO, BaseViewHolder>(R.layout.item_red_package_diamond) {

    /**
     * Formats createTime as month, day and 24-hour time, so a March 5 claim at 14:07 prints as
     * 03月05日 14:07.
     */
    private val dateFormat = SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA)


    override fun convert(helper: BaseViewHolder, item: RedEnvelopeItemVO) {
        ImageLoader.loadImage(mContext, item.userVO.avatar, helper.getView<ImageView>(R.id.iv_avatar))
        val isMySelf = item.userVO.uid == UserUtil.getCurrentUid()
        // The current user's row shows 我 in yellow. Other users show their nick cut by
        // subAndReplaceDot with a limit of 6, in white.
        helper.setText(R.id.tv_nickname, if (isMySelf) "我" else subAndReplaceDot(item.userVO.nick, 6))
                .setTextColor(R.id.tv_nickname, Color.parseColor(if (isMySelf) "#FDCD00" else "#FFFFFF"))
                .setText(R.id.tv_time, dateFormat.format(item.createTime))
                .setText(R.id.tv_diamond_num, item.amount.substringBefore("."))
                .setGone(R.id.tv_diamond_num, true)
                .setGone(R.id.rv_gift, false)

        val redEnvelopeGiftItemVOs = item.redEnvelopeGiftItemVOs

        // Records with a null or empty gift list return here and show only the diamond amount.
        if (redEnvelopeGiftItemVOs == null || redEnvelopeGiftItemVOs.isEmpty()) return

        helper.setGone(R.id.tv_diamond_num, false).getView<RecyclerView>(R.id.rv_gift).let {

            // Every bind of a gift record creates a new gift adapter and layout manager for the
            // nested list.
            val adapter = RedPackageGiftAdapter()

            it.visibility = View.VISIBLE
            it.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
            it.adapter = adapter

            adapter.setNewData(redEnvelopeGiftItemVOs)

        }

    }
}
