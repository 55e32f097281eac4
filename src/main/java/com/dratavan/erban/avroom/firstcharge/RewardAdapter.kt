/*
 * Binds each first-charge reward to a list item, loading its picture with a default cover as
 * fallback and filling in its name and time text. In convert, each item's width is forced to a
 * fixed share of the screen width.
 */
package com.dratavan.erban.avroom.firstcharge

import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.netease.nim.uikit.common.util.sys.ScreenUtil
import com.dratavan.erban.R
import com.dratavan.erban.image.ImageLoader
import com.dratavan.xchat_android_core.pay.bean.FirstChargeReward
import com.dratavan.xchat_android_core.utils.TextUtils

class RewardAdapter :
    BaseQuickAdapter<FirstChargeReward, BaseViewHolder>(R.layout.item_first_charge_reward) {
    override fun convert(
        helper: BaseViewHolder,
        item: FirstChargeReward
    ) {
        helper.itemView.let {
            it.layoutParams =
                (it.layoutParams as RecyclerView.LayoutParams).apply {
                    // Screen width times 0.66, divided by 3 and truncated: on a 1080 px screen
                    // that is 712.8 / 3 = 237.6, so 237 px.
                    width =
                        (ScreenUtil.screenWidth * 0.66f / 3).toInt()
                }

        }
        ImageLoader.loadImage(
            mContext, item.showPir, helper.getView<ImageView>(
                R.id.iv_pic
            ), R.drawable.default_cover
        )
        helper.setText(
            R.id.tv_name,
            item.showText
        ).setText(R.id.tv_time, item.showTime)
            .setGone(R.id.tv_time, !TextUtils.isEmptyText(item.showTime))
    }
}
