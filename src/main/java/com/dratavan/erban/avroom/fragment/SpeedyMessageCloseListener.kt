/*
 * On click, hides the quick-message view and stores the current time in milliseconds through
 * DemoCache.
 */
package com.dratavan.erban.avroom.fragment

import android.view.View
import com.dratavan.xchat_android_core.DemoCache

class SpeedyMessageCloseListener(private val speedyView: View) : View.OnClickListener {
    override fun onClick(v: View) {
        speedyView.visibility = View.GONE
        DemoCache.saveSpeedyMessageGoneTime(System.currentTimeMillis())
    }
}
