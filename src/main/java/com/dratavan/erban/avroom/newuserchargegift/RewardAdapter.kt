/*
 * Binds each reward of the selected product into a row: an image from getShowPir, the name, and
 * the time in parentheses. Whether getShowTime is empty drives the time view's visibility.
 * NewUserChargeGiftDialog refills the rows through setNewData whenever a product is selected.
 */
package com.dratavan.erban.avroom.newuserchargegift

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dratavan.erban.R
import com.dratavan.erban.image.loadUrlWithDefaults
import com.dratavan.xchat_android_core.pay.bean.FirstChargeReward
import com.dratavan.xchat_android_core.utils.TextUtils

/**
 * 奖励adapter
 */
class RewardAdapter : BaseQuickAdapter<FirstChargeReward, BaseViewHolder>(R.layout.item_new_user_charge_reward) {

    override fun convert(helper: BaseViewHolder, item: FirstChargeReward) {
        helper.getView<ImageView>(R.id.iv_pic).loadUrlWithDefaults(item.getShowPir())
        helper.setText(R.id.tv_name, item.getShowText())
            .setText(R.id.tv_time, "(" + item.getShowTime() + ")")
            .setGone(
                R.id.tv_time,
                !TextUtils.isEmptyText(item.getShowTime())
            )
    }
}
