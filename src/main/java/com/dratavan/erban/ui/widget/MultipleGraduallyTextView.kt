package com.dratavan.erban.ui.widget

import android.graphics.Canvas
import android.graphics.Paint
import androidx.appcompat.widget.AppCompatTextView

/**
 * <p> 渐变textView；
 */
class MultipleGraduallyTextView protected constructor() : AppCompatTextView(null) {

    private var paint: Paint? = null

    override fun onDraw(canvas: Canvas) {
        // Drawn before super.onDraw so the text is painted over the rectangle.
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint!!)
        super.onDraw(canvas)
    }
}
