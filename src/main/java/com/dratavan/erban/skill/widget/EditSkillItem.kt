/*
 * Backs a free-text form row. createView inflates the layout and fills the field from the first
 * selected property, and every read of attr writes the typed text back into that property. Because
 * the views are lateinit, createView must run before attr is read or isValid is called with a
 * required row.
 */
package com.dratavan.erban.skill.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.dratavan.erban.R
import com.dratavan.xchat_android_core.skill.entity.PropRefEntity
import com.dratavan.xchat_android_core.utils.TextUtils

class EditSkillItem(private val itemAttr: ItemAttribute) : SkillItem {
    private lateinit var contentView: EditText
    private lateinit var titleView: TextView
    /**
     * Reading attr changes state: an empty list first gets one entry keyed by parentId with a null
     * value. The first entry then receives the current text, so callers see what is typed without
     * any change listener.
     */
    override val attr: ItemAttribute get() {
        with(itemAttr.selectedProperties) {
            if (isEmpty()) {
                add(PropRefEntity(itemAttr.parentId, null))
            }
            get(0).propVal = contentView.text.toString()
        }
        return itemAttr
    }

    private fun updateViews() {
        if (isEditable()) {
            SkillViewUtils.enableEdit(contentView)
        } else {
            SkillViewUtils.disableEdit(contentView)
            // A read-only row also loses its compound drawables, so nothing is drawn beside the
            // text.
            contentView.setCompoundDrawables(null, null, null, null)
        }
        SkillViewUtils.setTitle(titleView, itemAttr.parentVol, itemAttr.isMust)
        // Only the first property feeds the field; a missing entry or a null value leaves the
        // layout's text as it is.
        itemAttr.selectedProperties.getOrNull(0)?.propVal?.let {
            contentView.setText(it)
        }
    }

    private fun isEditable() = itemAttr.isSelf && itemAttr.editable

    override fun createView(context: Context): View {
        val root = LayoutInflater.from(context).inflate(R.layout.layout_skill_edit, null, false)
        contentView = root.findViewById(R.id.edit_content)
        titleView = root.findViewById(R.id.title_view)
        updateViews()
        return root
    }

    /**
     * Nothing to redraw: the EditText holds the live value and attr reads it on demand.
     */
    override fun refresh() {
    }

    override fun isValid(): Boolean {
        // isMust 0 means optional. attr copies the live text into the stored value first.
        return itemAttr.isMust == 0 || attr.selectedProperties.isNotEmpty() && !TextUtils.isEmptyText(itemAttr.selectedProperties[0].propVal)
    }
}
