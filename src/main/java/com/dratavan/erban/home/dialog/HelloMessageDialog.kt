/*
 * Shows a full-width, top-anchored, undimmed dialog telling the user that others sent hello
 * messages, built from a HelloMessageInfo that newInstance stores in the arguments. init fills up
 * to three avatars and a line whose wording depends on the count. The open button starts
 * RoomMsgActivity and then dismisses.
 */
package com.dratavan.erban.home.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.dratavan.erban.base.BaseDialog
import com.dratavan.erban.databinding.HelloMessageBinding
import com.dratavan.erban.image.loadUrlWithDefaults
import com.dratavan.tutu.room_chat.activity.RoomMsgActivity
import com.dratavan.xchat_android_core.channel_page.bean.HelloMessageInfo

class HelloMessageDialog : BaseDialog<HelloMessageBinding>() {

    /**
     * Must use the same key as newInstance; requireArguments throws when the dialog was created
     * without arguments.
     */
    private val helloMessageInfo by lazy { requireArguments().getSerializable("helloMessageInfo") as HelloMessageInfo }

    override var width = ViewGroup.LayoutParams.MATCH_PARENT

    override var height = ViewGroup.LayoutParams.WRAP_CONTENT

    override var gravity = Gravity.TOP

    override var dimAmount = 0f

    @SuppressLint("CheckResult", "SetTextI18n")
    override fun init() {
        val avatarViews = arrayOf(binding.ivAvatar0, binding.ivAvatar1, binding.ivAvatar2)
        // Each of the three views takes the list entry at its own index, and a missing or empty
        // entry hides that view.
        avatarViews.forEachIndexed { index, imageView ->
            val avatar = helloMessageInfo.sayHelloUserAvatarList?.getOrNull(index)
            imageView.loadUrlWithDefaults(url = avatar)
            imageView.isVisible = !avatar.isNullOrEmpty()
        }

        // Only a list of exactly one avatar gets the singular text; two avatars, zero avatars or a
        // null list all give the plural.
        binding.tvContent.text = if (helloMessageInfo.sayHelloUserAvatarList?.size == 1) "Ta给你发送了一条消息~" else "Ta们向你发送了多条消息~"

        binding.btnOpenMessages.setOnClickListener {
            RoomMsgActivity.start(context)
            dismissAllowingStateLoss()
        }

        binding.btnClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    companion object {
        fun newInstance(helloMessageInfo: HelloMessageInfo): HelloMessageDialog {
            val bundle = Bundle()
            bundle.putSerializable("helloMessageInfo", helloMessageInfo)
            val dialog = HelloMessageDialog()
            dialog.arguments = bundle
            return dialog
        }
    }
}
