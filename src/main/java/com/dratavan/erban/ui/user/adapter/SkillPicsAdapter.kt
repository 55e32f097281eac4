/*
 * Binds each string in the list to one item_userinfo_skill_abspicture row by passing it to
 * ImageLoader2 for that row's iv_skill_picture.
 */
package com.dratavan.erban.ui.user.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dratavan.erban.R
import com.dratavan.erban.image.ImageLoader2

/**
 *  Describe:技能图片适配器
 */
class SkillPicsAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_userinfo_skill_abspicture) {

    /**
     * item is declared non-null, so a null entry in the data list fails here when its row is
     * bound.
     */
    override fun convert(helper: BaseViewHolder, item: String) {
        val iv = helper.getView<ImageView>(R.id.iv_skill_picture)
        ImageLoader2.loadImage(iv, item)
    }

}
