/*
 * Offers a single recommended room from a HomeRoomInfo that newInstance stores in the arguments.
 * It shows the room's title and avatar, with a close button and an enter button that opens the
 * room. Size and dim come from the BaseDialog defaults.
 */
package com.dratavan.erban.home.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import com.dratavan.erban.avroom.activity.AVRoomActivity
import com.dratavan.erban.base.BaseDialog
import com.dratavan.erban.databinding.RecommendRoomBinding
import com.dratavan.erban.image.ImageLoader
import com.dratavan.xchat_android_core.home.bean.HomeRoomInfo

class RecommendRoomDialog : BaseDialog<RecommendRoomBinding>() {
    private val roomInfo by lazy {
        requireArguments().getSerializable("roomInfo") as HomeRoomInfo
    }

    @SuppressLint("CheckResult")
    override fun init() {
        binding.btnClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.btnEnter.setOnClickListener {
            // Unlike the other dialogs here, dismissal comes before the activity start, and the
            // room is opened by roomInfo.uid rather than roomUid.
            dismissAllowingStateLoss()
            AVRoomActivity.start(context, roomInfo.uid)
        }
        binding.tvRoomTitle.text = roomInfo.title
        ImageLoader.loadImage(context, roomInfo.avatar, binding.ivAvatar)
    }

    companion object {
        fun newInstance(roomInfo: HomeRoomInfo): RecommendRoomDialog {
            val bundle = Bundle()
            bundle.putSerializable("roomInfo", roomInfo)
            val dialog = RecommendRoomDialog()
            dialog.arguments = bundle
            return dialog
        }
    }
}
