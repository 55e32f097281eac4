/*
 * A dialog whose close and cancel buttons simply dismiss it, and whose detail button opens the
 * address from UriProvider.getRadishKey() in DialogWebViewActivity and then dismisses.
 */
package com.dratavan.erban.shipantics

import com.dratavan.erban.base.BaseDialog
import com.dratavan.erban.databinding.DialogRadishHelpBinding
import com.dratavan.erban.ui.webview.DialogWebViewActivity
import com.dratavan.xchat_android_core.UriProvider

class RadishHelpDialog : BaseDialog<DialogRadishHelpBinding>() {

    override fun init() {
        binding.btnClose.setOnClickListener {
            // dismissAllowingStateLoss does not throw if the click arrives after the host has
            // saved its instance state.
            dismissAllowingStateLoss()
        }
        binding.btnCancel.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.btnDetail.setOnClickListener {
            DialogWebViewActivity.start(context, UriProvider.getRadishKey())
            dismissAllowingStateLoss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
