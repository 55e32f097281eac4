package com.dratavan.erban.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * <p> 渐变textView；
 */
class MultipleGraduallyTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    private var paint: Paint? = null

    override fun onDraw(canvas: Canvas) {
        // Drawn before super.onDraw so the text is painted over the rectangle; nothing without a paint.
        paint?.let { canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), it) }
        super.onDraw(canvas)
    }
}
