package com.dratavan.erban.room

import android.app.Activity
import android.graphics.Rect
import android.view.ViewTreeObserver

/**
 * Tells a listener when the soft keyboard shows or hides over an activity: the window's visible
 * frame shrinking by more than a quarter of its height counts as a keyboard.
 */
object SoftKeyboardHelper {

    interface KeyboardListener {
        fun onKeyboardShown(keyboardHeight: Int)
        fun onKeyboardHidden(keyboardHeight: Int)
    }

    @JvmStatic
    fun registerListener(activity: Activity?, listener: KeyboardListener) {
        val root = activity?.window?.decorView ?: return
        root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            private var shown = false

            override fun onGlobalLayout() {
                val frame = Rect()
                root.getWindowVisibleDisplayFrame(frame)
                val keyboardHeight = root.height - frame.bottom
                val nowShown = keyboardHeight > root.height / 4
                if (nowShown == shown) {
                    return
                }
                shown = nowShown
                if (shown) {
                    listener.onKeyboardShown(keyboardHeight)
                } else {
                    listener.onKeyboardHidden(keyboardHeight)
                }
            }
        })
    }
}
