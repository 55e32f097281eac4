/*
 * Binds each red-envelope gift entry to a row with its image, name and count. The constructor can
 * swap the row layout, but it defaults to the gift item layout.
 */
package com.dratavan.erban.avroom.redpackage

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dratavan.erban.R
import com.dratavan.erban.image.ImageLoader
import com.dratavan.xchat_android_core.redpackage.RedEnvelopeGiftItemVO

class RedPackageGiftAdapter(layoutResId: Int = R.layout.item_red_package_gift) :
    BaseQuickAdapter<RedEnvelopeGiftItemVO, BaseViewHolder>(layoutResId) {


    override fun convert(helper: BaseViewHolder, item: RedEnvelopeGiftItemVO) {
        ImageLoader.loadImage(mContext, item.giftVo?.giftUrl, helper.getView<ImageView>(R.id.iv_gift))
        // The count gets an x in front, so a giftNum of 3 shows as x3.
        helper.setText(R.id.tv_gift_num, "x${item.giftNum}")
        helper.getView<TextView>(R.id.tv_gift_name)?.text = item.giftVo?.giftName

    }
}
