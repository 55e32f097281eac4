/*
 * A bottom dialog that lists skill types in a two-column grid. Tapping a type passes it to
 * callback and closes the dialog right away.
 */
package com.dratavan.erban.skill.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.dratavan.erban.R
import com.dratavan.erban.treasurebox.entry.dialog.BaseBindingDialog
import com.dratavan.erban.databinding.DialogAddSkillItemBinding2
import com.dratavan.erban.skill.adapter.AddSkillCardAdapter
import com.dratavan.erban.skill.decoration.SkillGridItemDecoration
import com.dratavan.erban.ui.widget.magicindicator.util.DensityUtil
import com.dratavan.xchat_android_core.skill.entity.SkillTypeEntity
import com.dratavan.xchat_android_library.annotation.LayoutId

@LayoutId(R.layout.dialog_add_skill_item)
class AddSkillDialog(
    context: Context,
    private val data: List<SkillTypeEntity>,
    val callback: (SkillTypeEntity) -> Unit
) : BaseBindingDialog<DialogAddSkillItemBinding2>(context) {

    private lateinit var adapter: AddSkillCardAdapter

    /**
     * The size and gravity are set at construction: full screen width, 366dp high, anchored to the
     * bottom.
     */
    init {
        width = DensityUtil.getScreenWidth(context)
        height = DensityUtil.dpToPx(context, 366.0)
        gravity = Gravity.BOTTOM
    }

    override fun init() {
        // The confirm button is hidden because a tap on an item already makes the choice.
        binding.btnEnsure.visibility = View.GONE
        binding.recyclerView.layoutManager = GridLayoutManager(context, 2)
        binding.recyclerView.addItemDecoration(SkillGridItemDecoration(context, 26, 15))
        adapter = AddSkillCardAdapter()
        adapter.setOnItemClickListener { adapter, view, position ->
            val item = this.adapter.getItem(position)!!
            // The callback runs before dismiss, so it gets the item while the dialog is still
            // showing.
            callback(item)
            dismiss()
        }
        adapter.setNewData(data)
        binding.recyclerView.adapter = adapter
    }
}
