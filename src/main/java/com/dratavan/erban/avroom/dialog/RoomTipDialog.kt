/*
 * Builds an alert dialog with a title, the current room's introduction and one dismiss button,
 * reading the introduction once at construction.
 */
package com.dratavan.erban.avroom.dialog

import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import androidx.appcompat.app.AlertDialog
import com.dratavan.erban.R
import com.dratavan.xchat_android_core.manager.AvRoomDataManager

/** The current room's notice (its introduction), or a word that it has none. */
class RoomTipDialog(context: Context) : AlertDialog(context) {

    init {
        // With no current room this is null, and TextUtils.isEmpty treats null like an empty
        // string, so both cases show the empty-notice text.
        val introduction = AvRoomDataManager.get().mCurrentRoomInfo?.introduction
        setTitle(R.string.room_tip_title)
        setMessage(if (TextUtils.isEmpty(introduction)) context.getString(R.string.room_tip_empty) else introduction)
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.room_ok)) { dialog, _ -> dialog.dismiss() }
    }
}
