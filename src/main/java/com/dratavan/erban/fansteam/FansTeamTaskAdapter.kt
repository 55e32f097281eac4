/*
 * Binds each fan-team task to a list row with its title, description, status badge and icon loaded
 * from a URL. The badge's style is chosen per item in convert. Each branch sets both the
 * background and the text colour, so a recycled row never keeps the previous item's look.
 */
package com.dratavan.erban.fansteam

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dratavan.erban.R
import com.dratavan.erban.image.loadUrlWithDefaults
import com.dratavan.xchat_android_core.fansteam.FansTeamTaskInfo

class FansTeamTaskAdapter
    : BaseQuickAdapter<FansTeamTaskInfo, BaseViewHolder>(R.layout.item_fans_team_task) {

    override fun convert(helper: BaseViewHolder, item: FansTeamTaskInfo) {
        // 设置任务标题和描述
        helper.setText(R.id.tv_task_title, item.taskName)
            .setText(R.id.tv_task_desc, item.taskDesc)

        val tvTaskStatus = helper.getView<TextView>(R.id.tv_task_status)
        // The badge is highlighted only when the task is unfinished and awardVal is non-zero. For
        // example, awardVal 2 and totalNum 5 on an unfinished task gives a highlighted badge
        // reading "2/5".
        val status = if (!item.isFinished && item.awardVal != 0) {
            tvTaskStatus.setBackgroundResource(R.drawable.shape_ff4e7f_radius_4dp)
            tvTaskStatus.setTextColor(Color.WHITE)
            "${item.awardVal}/${item.totalNum}"
        } else {
            tvTaskStatus.setBackgroundResource(R.drawable.shape_f4f4f4_radius_4dp)
            tvTaskStatus.setTextColor(Color.parseColor("#FF999999"))
            // Finished tasks show the completed label on the grey badge. An unfinished task with
            // awardVal 0 also gets the grey badge but still shows "0/totalNum".
            if (item.isFinished) "已完成" else "${item.awardVal}/${item.totalNum}"
        }

        tvTaskStatus.text = status

        // 设置任务图标
        val ivTaskLogo = helper.getView<ImageView>(R.id.iv_task_logo)
        ivTaskLogo.loadUrlWithDefaults(item.icon)
    }

}
