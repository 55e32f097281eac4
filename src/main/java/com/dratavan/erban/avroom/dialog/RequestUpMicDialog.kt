/*
 * Shows a user's info and, on confirm, invites that user to a free mic position in the current
 * room before closing. Cancel only closes the dialog.
 */
package com.dratavan.erban.avroom.dialog

import android.content.Context
import com.dratavan.erban.R
import com.dratavan.erban.databinding.DialogRequestUpmicBinding
import com.dratavan.erban.treasurebox.entry.dialog.BaseBindingDialog
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.manager.IMNetEaseManager
import com.dratavan.xchat_android_core.user.bean.BaseInfo
import com.dratavan.xchat_android_core.user.bean.UserInfo
import com.dratavan.xchat_android_library.annotation.LayoutId

@LayoutId(R.layout.dialog_request_upmic)
class RequestUpMicDialog(context: Context) : BaseBindingDialog<DialogRequestUpmicBinding>(context, R.style.dialog), android.view.View.OnClickListener {

    //用户信息
    private var user: UserInfo? = null

    /**
     * Must be called before the user taps confirm. If it isn't, user stays null and confirm just
     * closes the dialog.
     */
    fun setUserInfo(userInfo: UserInfo) {
        user = userInfo

        binding.setUserInfo(userInfo)
    }

    override fun init() {
        binding.setClickListener(this)
    }

    override fun onClick(v: android.view.View) {
        when(v.id) {
            R.id.btn_ok -> {
                user?.let {
                    val target = BaseInfo(it.uid, it.nick)
                    val position = AvRoomDataManager.get().findFreePosition()
                    // Int.MIN_VALUE from findFreePosition marks the case with no free position.
                    // Then no invite is sent, but the dialog still closes.
                    if (position != Int.MIN_VALUE) {
                        IMNetEaseManager.get().inviteMicroPhoneBySdk(target, position).subscribe({ }, { it.printStackTrace() })
                    }
                }
                // Runs whether or not an invite was sent.
                dismissSafely()
            }
            R.id.btn_cancel -> {
                dismissSafely()
            }
        }
    }


}
