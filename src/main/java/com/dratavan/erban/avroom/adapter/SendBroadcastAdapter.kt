/*
 * Shows a list of plain strings, one per row, each placed unchanged into the row's tv_content
 * view.
 */
package com.dratavan.erban.avroom.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dratavan.erban.R

/**
 * com.dratavan.erban.avroom.adapter.SendBroadcastAdapter
 */
class SendBroadcastAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_send_broadcast) {
    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.tv_content, item)
    }
}
