/*
 * Asks the user to confirm choosing a guest. Confirm posts a DatingSelectUserEvent with both uids
 * and the room id, then closes. Cancel closes without posting.
 */
package com.dratavan.erban.ui.widget

import com.netease.nim.uikit.common.util.sys.ScreenUtil
import com.dratavan.erban.base.BaseDialog
import com.dratavan.erban.databinding.DialogDatingSelectBinding
import com.dratavan.xchat_android_core.room.event.DatingSelectUserEvent
import org.greenrobot.eventbus.EventBus

class DatingSelectDialog(private val index: Int, val firstUid: Long, private val secondUid: Long, val roomId: Long) : BaseDialog<DialogDatingSelectBinding>() {
    override fun init() {
        width = ScreenUtil.dip2px(200f)

        // index is zero-based, so index 0 is shown as guest 1.
        binding.tvMessage.text = "确认选择${index + 1}号嘉宾?"
        binding.tvCancel.setOnClickListener { dismissAllowingStateLoss() }
        binding.tvConfirm.setOnClickListener {
            EventBus.getDefault().post(DatingSelectUserEvent(firstUid, secondUid, roomId))
            dismissAllowingStateLoss()
        }
    }
}
