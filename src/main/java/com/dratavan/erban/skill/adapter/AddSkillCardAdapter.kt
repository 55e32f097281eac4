/*
 * Binds each skill type to a card with its name as the title, and shows and loads an icon only
 * when the type has one.
 */
package com.dratavan.erban.skill.adapter

import android.text.TextUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dratavan.erban.R
import com.dratavan.erban.image.ImageLoader2
import com.dratavan.xchat_android_core.skill.entity.SkillTypeEntity

class AddSkillCardAdapter : BaseQuickAdapter<SkillTypeEntity, BaseViewHolder>(R.layout.item_add_skill_select_card) {

    override fun convert(helper: BaseViewHolder, item: SkillTypeEntity) {
        // The icon view's visibility follows whether the item has an icon, so a recycled row whose
        // new item has none does not keep the previous row's image on screen.
        helper.setGone(R.id.iv_icon, !TextUtils.isEmpty(item.icon))
        if (!TextUtils.isEmpty(item.icon)) {
            ImageLoader2.loadImage(helper.getView<ImageView>(R.id.iv_icon), item.icon)
        }
        helper.setText(R.id.tv_title, item.name)
    }
}
