/*
 * Shows a fixed-size confirmation dialog for replying to an invite and forwards the user's choice.
 * The caller sets the message and the listener. `init` then sizes the window, wires clicks through
 * the binding and copies the message into the view. Agree reports `onOk` and refuse reports
 * `onCancel`, and the dialog closes after either.
 */
package com.dratavan.erban.relation.cp.dialog

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.View
import com.netease.nim.uikit.common.util.sys.ScreenUtil
import com.dratavan.erban.R
import com.dratavan.erban.databinding.DialogCpInviteReplyConfirmBinding2
import com.dratavan.erban.treasurebox.entry.dialog.BaseBindingDialog
import com.dratavan.erban.common.widget.dialog.ConfirmDialog.ConfirmListener
import com.dratavan.xchat_android_library.annotation.LayoutId

@LayoutId(R.layout.dialog_cp_invite_reply_confirm)
class InviteReplyConfirmDialog(context: Context) : BaseBindingDialog<DialogCpInviteReplyConfirmBinding2>(context),
    View.OnClickListener {
    /**
     * Read only in `init`, so calling `setMessage` after `init` has run does not change the shown
     * text.
     */
    private var message: CharSequence? = null
    private var listener: ConfirmListener? = null

    fun setMessage(message: SpannableStringBuilder) {
        this.message = message
    }

    fun setListener(listener: ConfirmListener?) {
        this.listener = listener
    }

    override fun init() {
        width = ScreenUtil.dip2px(300f)
        height = ScreenUtil.dip2px(180f)
        // Hands this class to the layout binding, so taps on the agree and refuse views reach
        // `onClick`.
        binding.setClick(this)
        binding.tvMessage.text = message
    }

    /**
     * The listener is called before the dismiss, and a null listener still lets the dialog close.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_agree -> {
                listener?.onOk()
                dismissSafely()
            }
            R.id.tv_refuse -> {
                listener?.onCancel()
                dismissSafely()
            }
        }
    }
}
