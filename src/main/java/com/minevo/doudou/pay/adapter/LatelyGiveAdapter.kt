package com.minevo.doudou.pay.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.dratavan.erban.R
import com.dratavan.erban.image.ImageLoader
import com.dratavan.xchat_android_core.user.bean.UserInfo
import com.dratavan.xchat_android_core.utils.CurrentTimeUtils

/**
 * Binds each UserInfo into the same lately-give row layout as GiveSearchAdapter. The id is shown
 * with an "Id:" prefix, along with the nickname and the avatar, and the gender badge shows an
 * icon, a fill colour and an age computed from birth.
 */
class LatelyGiveAdapter : BaseQuickAdapter<UserInfo, BaseViewHolder>(R.layout.item_lately_give) {
    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: UserInfo) {
        helper.getView<TextView>(R.id.tv_id).text = "Id:" + item.erbanNo
        helper.getView<TextView>(R.id.tv_nickname).text = item.nick
        bindGender(helper.getView(R.id.tv_gender), item.gender, item.birth)
        ImageLoader.loadAvatar(mContext, item.avatar, helper.getView(R.id.iv_avatar))
    }

    private fun bindGender(view: SuperTextView, gender: Int, birth: Long) {
        // Only codes 1 and 2 change the icon and fill; for other codes the badge keeps whatever
        // icon and fill it already showed.
        if (gender == 1) {
            view.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_man_white, 0, 0, 0)
            view.setSolid(Color.parseColor("#FF72D1E7"))
        }
        if (gender == 2) {
            view.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_women_white, 0, 0, 0)
            view.setSolid(Color.parseColor("#FFEF82B6"))
        }
        // Age in whole years, from the birth timestamp in milliseconds
        val longerAge = CurrentTimeUtils.getCurrentTime() - birth
        // The milliseconds are divided down to whole 365-day years with truncation. For example, a
        // difference of 946,080,000,000 ms is exactly 30 such years and shows "30".
        val age = (longerAge / 1000 / 60 / 60 / 24 / 365).toString()
        view.text = age
    }
}
