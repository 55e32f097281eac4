/*
 * Shows a dialog with no data of its own; closing it by the close icon is its only behaviour.
 */
package com.dratavan.erban.avroom.anotherroompk

import com.dratavan.erban.base.BaseDialog
import com.dratavan.erban.databinding.RoomPkSimpleBinding

class RoomPkSimpleDialog : BaseDialog<RoomPkSimpleBinding>() {

    companion object {
        fun create(): RoomPkSimpleDialog {
            return RoomPkSimpleDialog()
        }
    }

    override fun init() {
        binding.ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

}
