/*
 * Renders one skill card as a vertical list. bind stores the SkillAttribute, builds one SkillItem
 * per item attribute, syncs values, sets the background and title, and then adds each item's view
 * with divider lines. Every bind clears and rebuilds both items and child views. isValid stays
 * false until bind has run and then needs every item to report valid.
 */
package com.dratavan.erban.skill.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dratavan.erban.R
import com.dratavan.erban.image.ImageLoader
import com.dratavan.erban.image.ImageLoader2
import com.dratavan.erban.ui.widget.magicindicator.util.DensityUtil

/**
 * <p>技能卡的条目容器View </p>
 */
class SkillCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var skillAttr: SkillAttribute
    val items = mutableListOf<SkillItem>()

    init {
        orientation = VERTICAL
    }

    val attributes: SkillAttribute get() = skillAttr

    /**
     * Returns false before bind. After bind it returns false as soon as any item fails; with no
     * items it returns true.
     */
    val isValid: Boolean get() {
        if(!this::skillAttr.isInitialized) return false
        items.forEach {
            if(!it.isValid()) return false
        }
        return true
    }

    /**
     * Item state picks the row type: 0 and 2 give a selection row, 1 an edit row, 3 a recording
     * row, and any other value a spacer.
     */
    private fun createItem(itemAttribute: ItemAttribute): SkillItem {
        return when(itemAttribute.state) {
            0, 2 -> SelectionSkillItem(itemAttribute)
            1 -> EditSkillItem(itemAttribute)
            3 -> RecordIResourceItem(itemAttribute)
            else -> SpacerSkillItem(itemAttribute)
        }
    }

    /**
     * Dividers are 0.5dp lines inset 16dp on each side. One follows each item except the last and
     * any item in state 3 or 4. For example, states 0, 1, 0 give item, divider, item, divider,
     * item.
     */
    private fun addItemViews() {
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        val spacer = DensityUtil.dip2px(context, 0.5)
        val size = DensityUtil.dip2px(context, 16.0)
        val spacerParams = ViewGroup.MarginLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, spacer).apply {
            leftMargin = size
            rightMargin = size
        }
        items.forEachIndexed { index, item ->
            addView(item.createView(context), params)
            when(item.attr.state) {
                3,
                4 -> {}
                else ->  {
                    // 添加分隔线
                    if(index != items.size - 1) {
                        addView(View(context).apply { setBackgroundColor(context.resources.getColor(R.color.color_F1F1FA)) }, spacerParams)
                    }
                }
            }
        }
    }

    private fun addTitleView(skillRes: String?, skillName: String?, isSelf: Boolean, isEdit: Boolean) {
        val titleView = LayoutInflater.from(context).inflate(R.layout.layout_skill_card_title, this, false)
        titleView.findViewById<TextView>(R.id.tv_title).text = skillName
        // The edit label shows only on the user's own card when it isn't already in edit mode.
        titleView.findViewById<TextView>(R.id.tv_edit).visibility = if(isSelf && !isEdit) View.VISIBLE else View.GONE
        val imgIcon = titleView.findViewById<ImageView>(R.id.iv_icon)
        if(TextUtils.isEmpty(skillRes)) {
           imgIcon.visibility = View.GONE
        } else {
            ImageLoader2.loadImage(imgIcon, skillRes)
        }
        addView(titleView)
    }

    private fun setBackgroundImg(background: String?) {
        // An empty background leaves whatever background the view already has.
        if(TextUtils.isEmpty(background)) return
        ImageLoader.loadBackground(context, background, this, 8, R.drawable.bg_corner_shadow_12)
    }

    fun bind(attr: SkillAttribute) {
        skillAttr = attr
        items.clear()
        attr.itemAttributes.forEachIndexed { _, itemAttribute -> items.add(createItem(itemAttribute)) }
        // Called after the items are created but before any of their views are added.
        SkillViewUtils.syncItemValues(attr)
        // 设置背景
        if(attr.visible) {
            setBackgroundImg(attr.background)
        }

        // Old children are cleared so that a repeated bind replaces the card instead of appending
        // to it. The title is added only when the card is expanded.
        removeAllViews()
        // 设置标题
        if(attr.expanded) {
            addTitleView(attr.skillRes, attr.skillName, attr.isSelf, attr.isEdit)
        }
        // 显示条目
        addItemViews()
        requestLayout()
    }
}
