/*
 * Shared helpers for skill rows. They mark required titles, switch an EditText between editable
 * and read-only, and copy a unit row's value into another row for type-3 skills.
 */
package com.dratavan.erban.skill.widget

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.EditText
import android.widget.TextView

object SkillViewUtils {
    fun setTitle(titleView: TextView, title: String, isMust: Int) {
        if (isMust == 0) {
            titleView.text = title
            return
        }
        // Required titles get a red asterisk appended. For the title Price the span runs from 5 to
        // 6, covering only the added star.
        val builder = SpannableStringBuilder(title)
        val start = builder.length
        builder.append("*")
        builder.setSpan(ForegroundColorSpan(Color.parseColor("#FF2222")), start, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        titleView.text = builder
    }


    fun disableEdit(contentView: EditText) {
        with(contentView) {
            // Dropping focusability as well as the cursor means the field cannot take input focus.
            isFocusableInTouchMode = false
            isFocusable = false
            isCursorVisible = false
        }
    }

    fun enableEdit(contentView: EditText) {
        with(contentView) {
            isFocusableInTouchMode = true
            isFocusable = true
            isCursorVisible = true
        }
    }

    // for skill type 3, copies the value of the state-4 item into the state-3 item
    fun syncItemValues(attr: SkillAttribute) {
        if (attr.type == 3) {
            // If no state-3 row exists nothing changes; if no state-4 row exists, the state-3
            // value is cleared to null.
            val durationItem = attr.itemAttributes.firstOrNull { it.state == 3 }
            val unitItem = attr.itemAttributes.firstOrNull { it.state == 4 }
            durationItem?.propVal = unitItem?.selectedProperties?.getOrNull(0)?.propVal
        }
    }

}
