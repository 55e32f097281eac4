/*
 * Binds each CP task row with its title, secret description, progress count and a status label
 * whose view is enabled only for completed tasks.
 */
package com.dratavan.erban.relation.cp.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dratavan.erban.R
import com.dratavan.xchat_android_core.relation.cp.Task

class CpTaskAdapter : BaseQuickAdapter<Task, BaseViewHolder>(R.layout.item_cp_task) {
    override fun convert(helper: BaseViewHolder, item: Task?) {
        // A null item leaves the row's views unchanged.
        item?.let {
            helper.setText(R.id.tv_task_title, it.taskDesc)
                    .setText(R.id.tv_task_desc, it.taskSecretDesc)
                    .setText(R.id.tv_task_completed, "${it.currentVal}/${it.taskNeedVal}")
                    .setText(R.id.tv_task_status, if (it.isComplete) "已完成" else "待完成")
            val btn = helper.getView<TextView>(R.id.tv_task_status)
            btn.isEnabled = it.isComplete
        }
    }
}
