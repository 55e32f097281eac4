/*
 * Full-screen dialog that announces a red envelope sent in a room and offers a button to go there.
 * newInstance puts the notification into the arguments, and init reads it lazily. init then plays
 * the entry animations, fills in the sender and room text, and wires up the buttons. If
 * isOwnerOnMic holds and the target room is not the current one, the user must confirm first. That
 * confirmation uses a ConfirmDialog kept in the companion, so all instances share it.
 */
package com.dratavan.erban.avroom.redpackage

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.dratavan.erban.R
import com.dratavan.erban.base.BaseDialog
import com.dratavan.erban.common.widget.dialog.ConfirmDialog
import com.dratavan.erban.image.ImageLoader
import com.dratavan.erban.databinding.DialogRedPackageGoRoomBinding
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.redpackage.RedPackageNotifyInfo
import com.dratavan.xchat_android_core.utils.subAndReplaceDot
import com.dratavan.erban.avroom.activity.AVRoomActivity
import org.greenrobot.eventbus.EventBus

class RedPackageGoRoomDialog : BaseDialog<DialogRedPackageGoRoomBinding>() {

    private val notifyInfo by lazy {
        // The cast expects newInstance to have stored a RedPackageNotifyInfo under this key. If
        // the arguments are missing, the cast throws the first time notifyInfo is read.
        arguments?.getSerializable("redPackageNotifyInfo") as RedPackageNotifyInfo
    }

    override fun init() {
        var animation: Animation? = AnimationUtils.loadAnimation(context, R.anim.anim_all_red_package)
        with(binding.clRed) {
            setAnimation(animation)
            animation?.start()
            // The variable is cleared after each start so it can be reused for the button
            // animation below.
            animation = null
        }

        animation = AnimationUtils.loadAnimation(context, R.anim.anim_all_red_package_in_btn)
        with(binding.ivGoRoom) {
            setAnimation(animation)
            animation?.start()
            animation = null
        }
        binding.ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }

        binding.ivGoRoom.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // jump opens the envelope's room, closes this dialog and posts a
                // CloseRedPackageDialogEvent, in that order. It runs directly, or as the confirm
                // callback of the prompt.
                val jump = {
                    AVRoomActivity.start(context, notifyInfo.roomUid, 5, notifyInfo.sendUserNick, notifyInfo)
                    dismissAllowingStateLoss()
                    EventBus.getDefault().post(CloseRedPackageDialogEvent())
                }

                // The prompt appears only when both conditions hold: isOwnerOnMic is true and the
                // current room's owner uid differs from the envelope's roomUid. In every other case the jump
                // happens at once.
                if (AvRoomDataManager.get().isOwnerOnMic && AvRoomDataManager.get().roomUid != notifyInfo.roomUid){
                    // Any earlier prompt held in the shared field is dismissed before it is
                    // replaced, so prompts do not pile up.
                    currentDialog?.dismiss()
                    currentDialog = ConfirmDialog(context)
                    currentDialog?.showConfirm("是否下麦退出当前房间?", true, jump)
                }else{
                    jump()
                }

            }
        })



        ImageLoader.loadImage(context, notifyInfo.sendUserAvatar, binding.ivAvatar)
        binding.tvContent.text = notifyInfo.redEnvelopeMessage
        binding.tvNickname.text = subAndReplaceDot(notifyInfo.sendUserNick)
        binding.tvRoomName.text = subAndReplaceDot(notifyInfo.roomTitle)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the companion reference so the static field no longer holds the prompt after this
        // dialog is destroyed.
        currentDialog = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        // Both sizes are set to MATCH_PARENT before the base class starts, so the dialog fills the
        // screen.
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        super.onStart()
    }

    companion object {
        private var currentDialog: ConfirmDialog? = null

        fun newInstance(redPackageNotifyInfo: RedPackageNotifyInfo): RedPackageGoRoomDialog {
            val dialog = RedPackageGoRoomDialog()
            val bundle = Bundle()
            bundle.putSerializable("redPackageNotifyInfo", redPackageNotifyInfo)
            dialog.arguments = bundle
            return dialog
        }
    }


}
