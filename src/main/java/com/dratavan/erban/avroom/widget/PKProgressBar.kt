/*
 * Progress bar that draws an indicator bitmap over the standard bar, centred on the current
 * progress point and vertically in the view; onSizeChanged caches the size that onDraw uses.
 */
package com.dratavan.erban.avroom.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.ProgressBar

import com.dratavan.erban.R

class PKProgressBar(context: Context, attrs: AttributeSet?) : ProgressBar(context, attrs) {
    private var viewWidth: Int = 0
    private var viewHeight: Int = 0
    private var indicatorWidth: Float
    private var indicatorHeight: Float
    private var indicatorBitmap: Bitmap

    init{
        // Decoded once at construction, so every draw reuses the same bitmap and its measured
        // size.
        indicatorBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.ic_pb_indicator)
        indicatorWidth = indicatorBitmap.width.toFloat()
        indicatorHeight = indicatorBitmap.height.toFloat()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
        viewHeight = h
    }

    /**
     * 绘制指示器的xy坐标（Bitmap的左上角坐标）
     */
    @Synchronized override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Example: progress 30, max 100, width 400, indicator 20 gives ratio 0.3 and x = 400 × 0.3
        // − 10 = 110, centring the indicator at 120.
        val progressRatio = progress * 1.0f / max
        val indicatorX = viewWidth * progressRatio - indicatorWidth / 2
        // 根据view的高度、指示器bitmap的高度，确定指示器绘制的top坐标y
        val indicatorY = (viewHeight - indicatorHeight) / 2
        // Drawn after super.onDraw so the indicator sits on top of the bar.
        canvas.drawBitmap(indicatorBitmap, indicatorX, indicatorY, null)
    }
}
