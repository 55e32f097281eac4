/*
 * Describes one skill card and its rows; visible and expanded start true and sit outside the
 * constructor, so equals and copy ignore them.
 */
package com.dratavan.erban.skill.widget

data class SkillAttribute(
        val id: Int,
        val type: Int,
        val cardId: Int,
        val skillRes: String?,
        val skillName: String,
        val isSelf: Boolean,
        val isEdit: Boolean,
        val background: String?,
        val itemAttributes: MutableList<ItemAttribute>
) {
    var visible: Boolean = true
    var expanded: Boolean = true
}
