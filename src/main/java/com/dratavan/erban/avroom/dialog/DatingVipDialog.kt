package com.dratavan.erban.avroom.dialog

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.dratavan.erban.R

/** Tells a user that the dating VIP seat is for dating VIPs only. */
class DatingVipDialog private constructor(context: Context) : AlertDialog(context) {

    init {
        setMessage(context.getString(R.string.room_dating_vip_only))
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.room_ok)) { dialog, _ -> dialog.dismiss() }
    }

    companion object {
        @JvmStatic
        fun create(context: Context): DatingVipDialog = DatingVipDialog(context)
    }
}
