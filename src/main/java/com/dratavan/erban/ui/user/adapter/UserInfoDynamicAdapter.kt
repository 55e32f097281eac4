/*
 * Shows each dynamic in one row as a label built from its dynamic id and world id. It registers
 * the more and share views for child clicks, so the host learns through the base adapter which one
 * was tapped.
 */
package com.dratavan.erban.ui.user.adapter

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dratavan.erban.R
import com.dratavan.xchat_android_core.community.bean.WorldDynamicBean

/**
 * The profile's dynamics, one row each, with its more (report/delete) and share buttons.
 */
class UserInfoDynamicAdapter(context: Context) : BaseQuickAdapter<WorldDynamicBean, BaseViewHolder>(R.layout.item_userinfo_dynamic) {

    override fun convert(helper: BaseViewHolder, item: WorldDynamicBean) {
        helper.setText(R.id.tv_dynamic, "动态 ${item.dynamicId} · 世界 ${item.worldId}")
        helper.addOnClickListener(R.id.iv_more, R.id.ll_share)
    }
}
