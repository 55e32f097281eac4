/*
 * Shows the scores of a PK that was ended early, using the same "RoomPkBean" argument pattern as
 * the finish dialog. It fills only the two titles, amounts and avatars. It sets no winner crown,
 * no rank entries and no result theme, so those views keep their layout defaults.
 */
package com.dratavan.erban.avroom.anotherroompk

import android.annotation.SuppressLint
import android.os.Bundle
import com.dratavan.erban.R
import com.dratavan.erban.base.BaseDialog
import com.dratavan.erban.databinding.RoomPkForceFinishBinding
import com.dratavan.erban.image.ImageLoader
import com.dratavan.xchat_android_core.im.custom.bean.RoomPkBean
import com.dratavan.xchat_android_core.utils.subAndReplaceDot

/**
 * PK强制结束
 */
class RoomPkForceFinishDialog : BaseDialog<RoomPkForceFinishBinding>() {

    companion object {

        @JvmStatic
        fun create(pkBean: RoomPkBean): RoomPkForceFinishDialog {
            val bundle = Bundle()
            bundle.putSerializable("RoomPkBean", pkBean)
            val dialog = RoomPkForceFinishDialog()
            dialog.arguments = bundle
            return dialog
        }

    }

    /**
     * Resolved lazily on the first access in init, so the bean must already be in the arguments
     * set by create.
     */
    private val roomPkBean: RoomPkBean by lazy {
        requireArguments().getSerializable("RoomPkBean") as RoomPkBean
    }

    override var width: Int = -1

    @SuppressLint("CheckResult", "SetTextI18n")
    override fun init() {
        // Closing is the only interaction this dialog has.
        binding.ivClose.setOnClickListener { dismissAllowingStateLoss() }
        binding.tvTitleRed.text = roomPkBean.cTitle.subAndReplaceDot(7)
        binding.tvValueRed.text = roomPkBean.cAmount.toString()
        ImageLoader.loadAvatar(context, roomPkBean.cAvatar, binding.ivAvatarRed, R.drawable.default_avatar)
        binding.tvTitleBlue.text = roomPkBean.aTitle.subAndReplaceDot(7)
        binding.tvValueBlue.text = roomPkBean.aAmount.toString()
        ImageLoader.loadAvatar(context, roomPkBean.aAvatar, binding.ivAvatarBlue, R.drawable.default_avatar)
    }

}
