/*
 * Shows a fixed tip dialog that only reacts to its close button; the factory attaches an empty
 * argument Bundle.
 */
package com.dratavan.erban.vip

import android.os.Bundle
import com.dratavan.erban.base.BaseDialog
import com.dratavan.erban.databinding.DialogVipTipBinding

class VipTipDialog : BaseDialog<DialogVipTipBinding>() {


    companion object Factory {
        fun newInstance(): VipTipDialog {
            val args = Bundle()
            val dialog = VipTipDialog()
            dialog.arguments = args
            return dialog
        }
    }

    override fun init() {
        // Because dismissal allows state loss, a tap that arrives after state is saved does not
        // throw.
        binding.btnClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

}
