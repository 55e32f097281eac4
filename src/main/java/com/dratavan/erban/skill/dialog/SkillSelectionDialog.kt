/*
 * A bottom dialog that shows the values of one PropsEntity as a two-column grid of selectable
 * chips. Clicks go to SkillSelectionAdapter, which applies the selection rules. The confirm button
 * passes the selected values to callback and then closes the dialog.
 */
package com.dratavan.erban.skill.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.dratavan.erban.R
import com.dratavan.erban.treasurebox.entry.dialog.BaseBindingDialog
import com.dratavan.erban.databinding.DialogAddSkillItemBinding2
import com.dratavan.erban.skill.adapter.SkillSelectionAdapter
import com.dratavan.erban.skill.decoration.SkillGridItemDecoration
import com.dratavan.erban.ui.widget.magicindicator.util.DensityUtil
import com.dratavan.xchat_android_core.skill.entity.PropDictVo
import com.dratavan.xchat_android_core.skill.entity.PropsEntity
import com.dratavan.xchat_android_library.annotation.LayoutId

@LayoutId(R.layout.dialog_add_skill_item)
class SkillSelectionDialog(
    context: Context,
    private var props: PropsEntity?,
    val callback: (List<PropDictVo>) -> Unit
) : BaseBindingDialog<DialogAddSkillItemBinding2>(context) {

    private lateinit var adapter: SkillSelectionAdapter

    /**
     * Unlike AddSkillDialog, the size and gravity are set here rather than at construction, at
     * 406dp high.
     */
    override fun init() {
        width = DensityUtil.getScreenWidth(context)
        height = DensityUtil.dpToPx(context, 406.0)
        gravity = Gravity.BOTTOM
        binding.tvTitle.visibility = View.VISIBLE
        binding.tvTitle.text = props?.propVal ?: ""
        // With no props, the state defaults to 0, meaning single choice. The limit defaults to -1,
        // which the adapter treats as no limit.
        adapter = SkillSelectionAdapter(context, props?.state ?: 0, props?.checkLimitNum ?: -1)
        adapter.setOnItemClickListener { adapter, view, position ->
            this.adapter.onItemClicked(position)
        }
        binding.recyclerView.layoutManager = GridLayoutManager(context, 2)
        binding.recyclerView.addItemDecoration(SkillGridItemDecoration(context, 30, 15))
        binding.recyclerView.adapter = adapter
        // This is null when props is null, so the grid has nothing to show.
        adapter.setNewData(props?.propDictVos)

        binding.btnEnsure.setOnClickListener {
            // The selection is read when the button is tapped, so it reflects every click made so
            // far. The selection may be empty.
            callback(adapter.getSelectedItems())
            dismiss()
        }
    }
}
