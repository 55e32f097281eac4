/*
 * Shows the final result of a single-room PK that was ended early, read-only apart from a close
 * button. The RoomPkBean goes into the fragment arguments in newInstance and is read back lazily
 * the first time init uses it. The "c" fields (nickname, amount, avatar) fill the red side and the
 * "a" fields fill the blue side.
 */
package com.dratavan.erban.avroom.singleroompk

import android.annotation.SuppressLint
import android.os.Bundle
import com.dratavan.erban.R
import com.dratavan.erban.base.BaseDialog
import com.dratavan.erban.databinding.DialogSingleRoomPkForceFinishBinding
import com.dratavan.erban.image.ImageLoader
import com.dratavan.xchat_android_core.im.custom.bean.RoomPkBean
import com.dratavan.xchat_android_core.utils.subAndReplaceDot

class SingleRoomPkForceFinishDialog : BaseDialog<DialogSingleRoomPkForceFinishBinding>() {

    companion object {

        /**
         * Stores the bean under the same "RoomPkBean" key that pkBean reads. Creating the dialog
         * any other way leaves that lookup with no arguments.
         */
        fun newInstance(pkBean: RoomPkBean): SingleRoomPkForceFinishDialog {
            val args = Bundle()
            args.putSerializable("RoomPkBean", pkBean)
            val dialog = SingleRoomPkForceFinishDialog()
            dialog.arguments = args
            return dialog
        }
    }

    override var width: Int = -1
    /**
     * Resolved on first access in init, so the arguments must be set by then. requireArguments
     * throws if there are none.
     */
    private val pkBean: RoomPkBean  by lazy { requireArguments().getSerializable("RoomPkBean") as RoomPkBean }


    @SuppressLint("CheckResult", "SetTextI18n")
    override fun init() {
        this.binding.ivClose.setOnClickListener { dismissAllowingStateLoss() }
        // Both nicknames pass through subAndReplaceDot with 7, so the red and blue titles are
        // shortened by the same rule.
        this.binding.tvTitleRed.text = subAndReplaceDot(pkBean.cNick, 7)
        this.binding.tvValueRed.text = pkBean.cAmount.toString()
        ImageLoader.loadAvatar(context, pkBean.cAvatar, this.binding.ivAvatarRed, R.drawable.default_avatar)
        this.binding.tvTitleBlue.text = subAndReplaceDot(pkBean.aNick, 7)
        this.binding.tvValueBlue.text = pkBean.aAmount.toString()
        ImageLoader.loadAvatar(context, pkBean.aAvatar, this.binding.ivAvatarBlue, R.drawable.default_avatar)
    }
}
