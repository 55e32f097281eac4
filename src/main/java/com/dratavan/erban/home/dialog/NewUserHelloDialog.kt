/*
 * Presents a full-width dialog, dimmed at 0.8, introducing a new user who said hello, using the
 * NewUserHelloInfo that newInstance stores in the arguments. init shows the sender's avatar, ID
 * and shortened nickname. The enter button opens that user's room through AVRoomActivity.startFrom
 * and then dismisses.
 */
package com.dratavan.erban.home.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.ViewGroup
import com.dratavan.erban.avroom.activity.AVRoomActivity
import com.dratavan.erban.base.BaseDialog
import com.dratavan.erban.databinding.NewUserHelloBinding
import com.dratavan.erban.image.loadUrlWithDefaults
import com.dratavan.xchat_android_core.channel_page.bean.NewUserHelloInfo
import com.dratavan.xchat_android_core.utils.subAndReplaceDot

class NewUserHelloDialog : BaseDialog<NewUserHelloBinding>() {

    /**
     * The key must match the one newInstance puts into the bundle.
     */
    private val newUserHelloInfo by lazy { requireArguments().getSerializable("newUserHelloInfo") as NewUserHelloInfo }

    override var width = ViewGroup.LayoutParams.MATCH_PARENT

    override var dimAmount = 0.8f

    @SuppressLint("CheckResult", "SetTextI18n")
    override fun init() {
        binding.btnClose.setOnClickListener {
            dismissAllowingStateLoss()
        }

        binding.ivAvatar.loadUrlWithDefaults(url = newUserHelloInfo.sayHelloUserAvatar)
        binding.tvId.text = "ID:${newUserHelloInfo.sayHelloUserErbanNo}"
        binding.tvNick.text = newUserHelloInfo.sayHelloUserNickname.subAndReplaceDot(8)

        binding.btnEnter.setOnClickListener {
            // Arguments go in startFrom's positional order: roomUid, the fixed value 10, then the
            // sender's nickname and uid, with the uid converted to a String.
            AVRoomActivity.startFrom(
                    requireContext(),
                    newUserHelloInfo.roomUid,
                    10,
                    newUserHelloInfo.sayHelloUserNickname,
                    newUserHelloInfo.sayHelloUserUid.toString()
            )
            dismissAllowingStateLoss()
        }
    }

    companion object {
        fun newInstance(newUserHelloInfo: NewUserHelloInfo): NewUserHelloDialog {
            val bundle = Bundle()
            bundle.putSerializable("newUserHelloInfo", newUserHelloInfo)
            val dialog = NewUserHelloDialog()
            dialog.arguments = bundle
            return dialog
        }
    }
}
