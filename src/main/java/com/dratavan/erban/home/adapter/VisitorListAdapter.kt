/*
 * Binds each VisitorInfo to item_visitor_list, filling avatar, nick, visit time text and gender
 * icon, and opens the visitor's profile through UserInfoActivity on tap.
 */
package com.dratavan.erban.home.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dratavan.erban.R
import com.dratavan.erban.image.loadAvatar
import com.dratavan.erban.ui.user.UserInfoActivity
import com.dratavan.xchat_android_core.home.bean.VisitorInfo

/**
 * Visitors of the signed-in user's profile: avatar, nick, gender, when; a tap opens the visitor's
 * profile.
 */
class VisitorListAdapter : BaseQuickAdapter<VisitorInfo, BaseViewHolder>(R.layout.item_visitor_list) {
    override fun convert(helper: BaseViewHolder, item: VisitorInfo) {
        loadAvatar(helper.getView<ImageView>(R.id.iv_avatar), item.avatar)
        // Gender 1 shows the male icon; any other value, including 0 or an unset gender, shows the
        // female icon.
        helper.setText(R.id.tv_nick, item.nick)
            .setText(R.id.tv_time, item.visitTimeDesc)
            .setImageResource(R.id.iv_gender, if (item.gender == 1) R.drawable.ic_gender_male else R.drawable.ic_gender_female)
        helper.itemView.setOnClickListener { UserInfoActivity.start(mContext, item.uid) }
    }
}
