/*
 * Shows a row whose values are picked elsewhere. When the row is editable, tapping it passes this
 * item to the listener's onItemClick. Whoever then updates selectedProperties calls refresh to
 * redraw the joined text. createView must run first, since the views are lateinit.
 */
package com.dratavan.erban.skill.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dratavan.erban.R
import com.dratavan.xchat_android_core.utils.TextUtils

class SelectionSkillItem(private val itemAttr: ItemAttribute) : SkillItem {

    private lateinit var contentView: TextView
    private lateinit var titleView: TextView
    private lateinit var contentFrame: ConstraintLayout
    /**
     * Returns the stored attribute unchanged; this class never alters the selected list.
     */
    override val attr: ItemAttribute get() = itemAttr

    private fun updateViews() {
        if (!isEditable()) {
            contentView.setCompoundDrawables(null, null, null, null)
        } else {
            // The click listener is set only for editable rows, so read-only rows never reach
            // onItemClick.
            contentFrame.setOnClickListener {
                itemAttr.itemEventListener?.onItemClick(this)
            }
        }
        SkillViewUtils.setTitle(titleView, itemAttr.parentVol, itemAttr.isMust)
        refreshContent()
    }

    private fun isEditable() = itemAttr.isSelf && itemAttr.editable

    /**
     * Joins non-empty values with '、' and drops the trailing separator. For values A, empty, B the
     * text becomes A、B, and no values gives an empty string.
     */
    private fun refreshContent() {
        val values = StringBuilder()
        for (property in itemAttr.selectedProperties) {
            if (!TextUtils.isEmptyText(property.propVal)) {
                values.append(property.propVal).append("、")
            }
        }
        if (values.isNotEmpty()) {
            values.deleteCharAt(values.length - 1)
        }
        contentView.text = values.toString()
        values.delete(0, values.length)
    }

    override fun createView(context: Context): View {
        val root = LayoutInflater.from(context).inflate(R.layout.layout_skill_selection, null, false)
        contentView = root.findViewById(R.id.edit_content)
        titleView = root.findViewById(R.id.title_view)
        contentFrame = root.findViewById(R.id.fl_content)
        updateViews()
        return root
    }

    override fun refresh() {
        refreshContent()
    }

    override fun isValid(): Boolean {
        // Any entry counts, even one whose value is empty, unlike the text row's check.
        return itemAttr.isMust == 0 || itemAttr.selectedProperties.isNotEmpty()
    }
}
