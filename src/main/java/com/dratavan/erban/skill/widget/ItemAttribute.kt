/*
 * Holds one form row's settings and its chosen values; the row widgets read and rewrite
 * selectedProperties as the user edits.
 */
package com.dratavan.erban.skill.widget

import com.dratavan.xchat_android_core.skill.entity.PropRefEntity

data class ItemAttribute(
        val cardId: Int,
        val isSelf: Boolean,
        val editable: Boolean,
        val state: Int,
        val isMust: Int,
        val parentId: Int,
        val parentVol: String,
        val itemEventListener: ItemEventListener?,
        var selectedProperties: MutableList<PropRefEntity>
) {
    var selectedIndex: Int = 0
    /**
     * Written by SkillViewUtils.syncItemValues for type-3 skills, apart from selectedProperties.
     */
    var propVal: String? = null

    companion object
}
