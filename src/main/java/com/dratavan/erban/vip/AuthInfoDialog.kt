/*
 * Shows a dialog with an authentication icon, name and description. The factory packs the three
 * strings into the fragment arguments, and init reads them back by the same keys.
 */
package com.dratavan.erban.vip

import android.os.Bundle
import com.dratavan.erban.base.BaseDialog
import com.dratavan.erban.databinding.DialogAuthInfoBinding
import com.dratavan.erban.image.loadUrl

class AuthInfoDialog : BaseDialog<DialogAuthInfoBinding>() {


    companion object Factory {
        /**
         * Build dialogs through this method so the argument keys match the ones init reads.
         */
        fun newInstance(iconUrl: String, name: String, desc: String): AuthInfoDialog {
            val args = Bundle()
            args.putString("icon", iconUrl)
            args.putString("name", name)
            args.putString("desc", desc)
            val dialog = AuthInfoDialog()
            dialog.arguments = args
            return dialog
        }
    }

    override fun init() {

        binding.ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // A missing key falls back to an empty string.
        loadUrl(binding.ivAuthIcon, requireArguments().getString("icon", ""))
        binding.tvAuthDesc.text = requireArguments().getString("desc", "")
        binding.tvAuthName.text = requireArguments().getString("name", "")


    }

}
