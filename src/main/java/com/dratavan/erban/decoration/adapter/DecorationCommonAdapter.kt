/*
 * Binds each DecorationInfo into one grid or list cell, showing its picture, its name with days,
 * its price and a limit badge. Buy and send taps go to the adapter's item-child click listener,
 * which the host sets.
 */
package com.dratavan.erban.decoration.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dratavan.erban.R
import com.dratavan.erban.image.loadUrlWithDefaults
import com.dratavan.xchat_android_core.decoration.DecorationInfo

open class DecorationCommonAdapter @JvmOverloads constructor(
    layoutResId: Int = R.layout.item_decoration_common
) : BaseQuickAdapter<DecorationInfo, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, item: DecorationInfo) {
        val imageView = helper.getView<ImageView>(R.id.iv_pic)
        imageView.loadUrlWithDefaults(item.pic)
        // The name line reads like "Crown(7)天" for name "Crown" and dressDay 7; tv_limit's
        // visibility depends on whether dressLimitStatus is nonzero.
        helper.setText(R.id.tv_name, "${item.name}(${item.dressDay})天")
            .setText(R.id.tv_price, "${item.dressPrice}")
            .setGone(R.id.tv_limit, item.dressLimitStatus != 0)
            .addOnClickListener(R.id.tv_buy, R.id.tv_send)
    }
}
