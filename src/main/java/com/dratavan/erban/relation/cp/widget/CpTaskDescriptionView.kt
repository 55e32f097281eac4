/*
 * Builds a vertical, rounded white table of two-column rows, each row inflated from
 * layout_cp_task_table_item. setTaskData first adds one header row and then one plain row per
 * TaskEntity, calling addTaskRow for each in list order. The header row is single-line and
 * ellipsized, has left and right label backgrounds, and shows its text at 16dp in white. Rows are
 * only ever appended, so a second setTaskData call adds a second header and set below the first.
 * TaskEntity.fromArrays turns two parallel string arrays into the list that setTaskData takes.
 */
package com.dratavan.erban.relation.cp.widget

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.netease.nim.uikit.common.util.sys.ScreenUtil
import com.dratavan.erban.R

class CpTaskDescriptionView : LinearLayout {
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        orientation = VERTICAL
        setBackgroundResource(R.drawable.bg_white_cornor_4)
    }

    /**
     * There is no Context-only constructor, so creating the view in code needs an AttributeSet
     * argument, which may be null.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private fun addTaskRow(title: String, value: String, isTitle: Boolean) {
        val layout =
            LayoutInflater.from(context).inflate(R.layout.layout_cp_task_table_item, this, false)
        val tvTitle: TextView = layout.findViewById(R.id.tv_cp_level_title)
        val tvValue: TextView = layout.findViewById(R.id.tv_cp_level_content)
        if (isTitle) {
            val params = layout.layoutParams as MarginLayoutParams
            // Removing the bottom margin makes the header sit flush against the first data row.
            params.bottomMargin = 0
            tvTitle.setSingleLine(true)
            tvTitle.ellipsize = TextUtils.TruncateAt.END
            tvValue.setSingleLine(true)
            tvValue.ellipsize = TextUtils.TruncateAt.END
            tvTitle.setBackgroundResource(R.drawable.bg_cp_task_label_left)
            tvValue.setBackgroundResource(R.drawable.bg_cp_task_label_right)

            // dip2px turns 16dp into pixels, and AbsoluteSizeSpan with this constructor reads the
            // value as pixels.
            val sizeSpan = AbsoluteSizeSpan(ScreenUtil.dip2px(16f))
            val colorSpan = ForegroundColorSpan(Color.WHITE)
            val spanTitle = SpannableStringBuilder(title)
            // Each span covers the whole string; the same two span objects are reused for title
            // and value.
            spanTitle.setSpan(sizeSpan, 0, title.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            spanTitle.setSpan(colorSpan, 0, title.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            tvTitle.text = spanTitle
            val spanValue = SpannableStringBuilder(value)
            spanValue.setSpan(sizeSpan, 0, value.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            spanValue.setSpan(colorSpan, 0, value.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            tvValue.text = spanValue
        } else {
            tvTitle.text = title
            tvValue.text = value
        }
        addView(layout)
    }

    fun setTaskData(titleLeft: String, titleRight: String, taskList: List<TaskEntity>) {
        addTaskRow(titleLeft, titleRight, true)
        for (taskEntity in taskList) {
            addTaskRow(taskEntity.title, taskEntity.value, false)
        }
        // Asks for a new measure pass after all rows are in place.
        requestLayout()
    }

    data class TaskEntity(val title: String, val value: String) {
        companion object {
            fun fromArrays(titles: Array<String>, contents: Array<String>): List<TaskEntity> {
                val taskEntities = ArrayList<TaskEntity>()
                // Pairs entries by index over titles only, so contents must be at least as long: 3
                // titles with 2 contents throws at index 2, while surplus contents are ignored.
                for (index in titles.indices) {
                    taskEntities.add(TaskEntity(titles[index], contents[index]))
                }
                return taskEntities
            }
        }
    }
}
