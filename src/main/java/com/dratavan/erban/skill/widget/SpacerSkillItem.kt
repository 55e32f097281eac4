/*
 * Fills a row slot with an empty 1×1 pixel Space. It has no content to refresh and always passes
 * validation, so it never blocks a form.
 */
package com.dratavan.erban.skill.widget

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Space

class SpacerSkillItem(private val itemAttr: ItemAttribute) : SkillItem {
    override val attr: ItemAttribute get() = itemAttr

    override fun createView(context: Context): View {
        return Space(context).apply {
            layoutParams = ViewGroup.LayoutParams(1, 1)
        }
    }

    override fun refresh() {
    }

    override fun isValid(): Boolean {
        return true
    }

}
