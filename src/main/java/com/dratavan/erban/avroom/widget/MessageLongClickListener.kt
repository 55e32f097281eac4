package com.dratavan.erban.avroom.widget

import android.view.View

/** A long press on a public-screen message: its sender's uid and nick (to @ them). */
interface MessageLongClickListener {
    fun onLongClick(view: View, uid: String?, nickName: String?)
}
