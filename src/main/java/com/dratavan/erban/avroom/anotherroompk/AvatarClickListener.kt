/*
 * Turns a click on an avatar into a ShowUserInfoDialogEvent on RxBus, using the uid held in the
 * avatar's tag.
 */
package com.dratavan.erban.avroom.anotherroompk

import android.view.View
import com.dratavan.erban.common.widget.CircleImageView
import com.dratavan.xchat_android_core.room.anotherroompk.ShowUserInfoDialogEvent
import com.dratavan.xchat_android_library.rxbus.RxBus

class AvatarClickListener(private val avatar: CircleImageView) : View.OnClickListener {
    override fun onClick(v: View) {
        // A null tag means no user is bound to this avatar, so the click does nothing.
        val uid = avatar.tag ?: return
        RxBus.get().post(ShowUserInfoDialogEvent(uid.toString()))
    }

}
