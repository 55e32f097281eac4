/*
 * Common contract for form rows: build the view, redraw it, and check required input.
 */
package com.dratavan.erban.skill.widget

import android.content.Context
import android.view.View

interface SkillItem {
    val attr: ItemAttribute
    fun createView(context: Context): View
    fun refresh()
    fun isValid(): Boolean
}
