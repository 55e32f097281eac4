/*
 * Shows property values as two-state chips and applies a selection rule chosen by state. State 0
 * picks exactly one item, and state 2 toggles items under a maximum count. Any other state ignores
 * clicks. Selection is kept in each item's isSelected flag, and selectedCount follows it to
 * enforce the limit. The adapter takes the count from preselected items while binding, until the
 * first click. After that only the click handlers change the count, and onItemClicked redraws
 * every row after each click.
 */
package com.dratavan.erban.skill.adapter

import android.content.Context
import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dratavan.erban.R
import com.dratavan.xchat_android_core.skill.entity.PropDictVo
import com.dratavan.xchat_android_core.utils.toast

class SkillSelectionAdapter(private val context: Context, private val state: Int, maxCount: Int) :
    BaseQuickAdapter<PropDictVo, BaseViewHolder>(R.layout.item_skill_selection) {

    private var selectedCount = 0
    /**
     * A limit of 0 or -1 is replaced by Integer.MAX_VALUE in init, so the multi-select check never
     * fails for those values.
     */
    private var maxCount = 0
    /**
     * Set by the first click and never cleared. From then on convert stops recounting the
     * selection.
     */
    private var userAction = false

    /**
     * The flag is flipped first and reverted if the limit is exceeded. refIsOnlyCheck 0 marks a
     * normal item, and 1 marks an exclusive item that cannot be combined with others.
     */
    private fun toggleItem(vo: PropDictVo) {
        vo.isSelected = !vo.isSelected
        when (vo.refIsOnlyCheck) {
            0 -> {
                if (!vo.isSelected) {
                    selectedCount--
                } else {
                    selectedCount++
                    if (selectedCount <= maxCount) {
                        val vo = data.firstOrNull { it.refIsOnlyCheck == 1 }
                        if (vo != null) {
                            if (vo.isSelected) {
                                vo.isSelected = false
                                selectedCount--
                            }
                        }
                    } else {
                        "最多只能选择${maxCount}项".toast()
                        // Example: maxCount is 2 and two items are selected. A third tap makes the
                        // count 3, which is over 2, so a toast is shown and both the count and the
                        // flag go back.
                        selectedCount--
                        vo.isSelected = false
                    }
                }
            }
            // Selecting an exclusive item clears every other item, and the count becomes 1.
            // Deselecting it leaves nothing selected.
            1 -> {
                if (vo.isSelected) {
                    data.forEach { it.isSelected = false }
                    vo.isSelected = true
                    selectedCount = 1
                } else {
                    selectedCount = 0
                }
            }
        }
    }

    private fun selectSingle(vo: PropDictVo) {
        data.forEach { it.isSelected = false }
        selectedCount = 1
        vo.isSelected = true
    }

    override fun convert(helper: BaseViewHolder, item: PropDictVo) {
        helper.setText(R.id.tv_item, item.propVal)
        helper.setBackgroundRes(
            R.id.tv_item, if (item.isSelected) {
                R.drawable.bg_round_ffbc51_8
            } else {
                R.drawable.bg_f1f1fa_8
            }
        )
        helper.setTextColor(
            R.id.tv_item,
            if (item.isSelected) {
                Color.parseColor("#FFBC51")
            } else {
                context.resources.getColor(R.color.color_333333)
            }
        )
        // Until the first click, binding a preselected item recounts the selected items. After a
        // click, the click handlers own the count, so rebinds must not add to it again.
        if (item.isSelected && !userAction) {
            selectedCount = data.count { it.isSelected }
        }
    }

    /**
     * Reads the flags, not selectedCount, so the result is right even when the count was never
     * recounted.
     */
    fun getSelectedItems(): List<PropDictVo> {
        return data.filter { it.isSelected }
    }

    init {
        this.maxCount = if (maxCount == 0 || maxCount == -1) Integer.MAX_VALUE else maxCount
    }

    /**
     * A position with no item leaves the data unchanged, but all rows are still redrawn.
     */
    fun onItemClicked(position: Int) {
        userAction = true
        getItem(position)?.let {
            when (state) {
                0 -> selectSingle(it)
                2 -> toggleItem(it)
            }
        }
        notifyDataSetChanged()
    }
}
