/*
 * Makes a single-line text view that can switch between a scrolling marquee and a static end
 * ellipsis; the init block sets it to one line and an unlimited repeat count, so startScroll only
 * has to turn the marquee on.
 */
package com.dratavan.erban.ui.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A one-line text that scrolls sideways between [startScroll] and [stopScroll].
 */
class MarqueeTextView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        setSingleLine()
        // A repeat limit of -1 keeps the marquee looping for as long as it runs.
        marqueeRepeatLimit = -1
    }

    fun startScroll() {
        ellipsize = TextUtils.TruncateAt.MARQUEE
        // A marquee runs only while the view is selected or focused, so selecting it starts the
        // scroll without taking focus.
        isSelected = true
    }

    fun stopScroll() {
        // Deselecting stops the marquee, and the END ellipsis then cuts long text with a trailing
        // ellipsis.
        isSelected = false
        ellipsize = TextUtils.TruncateAt.END
    }
}
