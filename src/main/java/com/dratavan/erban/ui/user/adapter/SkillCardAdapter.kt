/*
 * Binds skill entries to cards that show an icon, a name and a slash-joined list of property
 * values, on a rounded background tinted by cardId. One StringBuffer is reused across binds, so it
 * is cleared before each description is built.
 */
package com.dratavan.erban.ui.user.adapter

import android.content.Context
import android.graphics.Color
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dratavan.erban.R
import com.dratavan.erban.image.ImageLoader2
import com.dratavan.erban.ui.user.ShapeDrawableFactory
import com.dratavan.erban.ui.widget.magicindicator.util.DensityUtil
import com.dratavan.xchat_android_core.user.bean.UserInfoSkillEntity

/**
 *  Describe:技能卡片适配器
 */
class SkillCardAdapter(private val context: Context) : BaseQuickAdapter<UserInfoSkillEntity, BaseViewHolder>(R.layout.item_userinfo_skill) {
    private val descBuilder = StringBuffer()
    override fun convert(helper: BaseViewHolder, item: UserInfoSkillEntity?) {
        val iv_icon = helper.getView<ImageView>(R.id.iv_icon) //技能icon

        ImageLoader2.loadImage(iv_icon, item?.icon)
        // A null item still binds: the title and description become empty, and the background
        // takes the else tint.
        val title = item?.name ?: ""
        helper.setText(R.id.tv_title, title) //标题
        val length = descBuilder.length
        descBuilder.delete(0, length)
        // Puts "/" only between values, so [a, b, c] becomes a/b/c and a single value gets no
        // slash. A null or empty list leaves the text empty.
        item?.propVals?.let {
            var index = 0
            for (propVal in it) {
                descBuilder.append(propVal).append(if (index == it.size - 1) "" else "/")
                ++index
            }
        }
        helper.setText(R.id.tv_desc, descBuilder.toString()) //描述
        // 8 dp converted to pixels, the unit that the drawable's corner radius uses.
        val rounded = DensityUtil.dip2px(context, 8.0)
        // cardId 1 to 6 each pick a fixed tint, and any other id, or a null item, takes the else
        // tint. A new drawable is made on every bind.
        val shapeDrawableFactory = when (item?.cardId) {
            1 -> ShapeDrawableFactory.createRoundedDrawable(rounded, Color.parseColor("#EEF2FF"))
            2 -> ShapeDrawableFactory.createRoundedDrawable(rounded, Color.parseColor("#FEF5E8"))
            3 -> ShapeDrawableFactory.createRoundedDrawable(rounded, Color.parseColor("#F9ECFF"))
            4 -> ShapeDrawableFactory.createRoundedDrawable(rounded, Color.parseColor("#E9FFF4"))
            5 -> ShapeDrawableFactory.createRoundedDrawable(rounded, Color.parseColor("#F2FFE0"))
            6 -> ShapeDrawableFactory.createRoundedDrawable(rounded, Color.parseColor("#FFE7EF"))
            else -> ShapeDrawableFactory.createRoundedDrawable(rounded, Color.parseColor("#FFE4FB"))
        }
        helper.itemView.background = shapeDrawableFactory

    }
}
