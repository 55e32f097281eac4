/*
 * Shows the single-room PK rules fetched from SingleRoomPKModel in a scrollable text view. On
 * success, literal backslash-n and backslash-r sequences in the text become real line breaks. On
 * failure, the error message is toasted.
 */
package com.dratavan.erban.avroom.singleroompk

import android.text.method.ScrollingMovementMethod
import com.dratavan.erban.base.BaseDialog
import com.dratavan.erban.databinding.DialogSingleRoomPkRuleBinding
import com.dratavan.xchat_android_core.room.anotherroompk.SingleRoomPKModel
import com.dratavan.xchat_android_core.utils.toast

class SingleRoomPkRuleDialog : BaseDialog<DialogSingleRoomPkRuleBinding>() {

    companion object {

        fun create(): SingleRoomPkRuleDialog = SingleRoomPkRuleDialog()
    }

    override fun init() {
        binding.ivClose.setOnClickListener { dismissAllowingStateLoss() }
        // Lets the TextView scroll by itself when the rule text is longer than the view.
        binding.tvContent.movementMethod = ScrollingMovementMethod.getInstance()
        // The request is tied to the dialog's lifecycle, and its results are handled only in the
        // doOnSuccess and doOnError steps.
        SingleRoomPKModel.getSingleRoomPkRule()
                .compose(bindToLifecycle())
                .doOnSuccess { binding.tvContent.text = it.replace("\\n", "\n").replace("\\r", "\r") }
                .doOnError { it?.message.toast() }
                .subscribe({ }, { })
    }
}
