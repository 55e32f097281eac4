/*
 * Opens one red packet as soon as the dialog initializes, then writes the amount won, or the error
 * message, into the amount text. The list of who opened the packet is requested only after the
 * open request ends, whichever way it ends. Both requests are bound to the dialog's lifecycle.
 */
package com.dratavan.erban.avroom.redpackage

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.dratavan.erban.base.BaseDialog
import com.dratavan.erban.databinding.DialogRedPackageOpenBinding
import com.dratavan.xchat_android_core.redpackage.RedPackageModel
import com.dratavan.xchat_android_library.utils.ToastUtils

/**
 * Opens a red packet for the user and lists who opened it so far, with what each got.
 */
class RedPackageOpenDialog : BaseDialog<DialogRedPackageOpenBinding>() {

    /**
     * Read lazily from the bundle newInstance sets; a missing key gives an empty id rather than
     * null.
     */
    private val redEnvelopeId by lazy { requireArguments().getString("redEnvelopeId", "") }
    private val adapter = RedPackageOpenAdapter()

    override fun init() {
        binding.rvRecord.layoutManager = LinearLayoutManager(context)
        adapter.bindToRecyclerView(binding.rvRecord)
        binding.ivClose.setOnClickListener { dismissAllowingStateLoss() }
        RedPackageModel.openRedPackage(redEnvelopeId)
            .compose(bindToLifecycle())
            .subscribe({
                // An amount of 100 shows as "100钻石".
                binding.tvAmount.text = "${it}钻石"
                loadRecords()
            }, {
                binding.tvAmount.text = it.message
                loadRecords()
            })
    }

    private fun loadRecords() {
        RedPackageModel.getRedPackageRecords(redEnvelopeId)
            .compose(bindToLifecycle())
            .subscribe({ adapter.setNewData(it) }, { ToastUtils.show(it.message) })
    }

    companion object {
        @JvmStatic
        fun newInstance(redEnvelopeId: String): RedPackageOpenDialog {
            val dialog = RedPackageOpenDialog()
            // The id travels in the arguments bundle under the key the lazy field reads.
            dialog.arguments = Bundle().apply { putString("redEnvelopeId", redEnvelopeId) }
            return dialog
        }
    }
}
