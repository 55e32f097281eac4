/*
 * Progress bar that draws a thumb bitmap over the standard bar, inset by a 9 dp padding on each
 * side so the thumb centre moves from padding to width minus padding; onSizeChanged caches the
 * size onDraw uses.
 */
package com.dratavan.erban.avroom.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.ProgressBar

import com.netease.nim.uikit.common.util.sys.ScreenUtil
import com.dratavan.erban.R

class VipProgressBar(context: Context, attrs: AttributeSet?) : ProgressBar(context, attrs) {
    private var viewWidth: Int = 0
    private var viewHeight: Int = 0
    private var thumbWidth: Float
    private var thumbHeight: Float
    private var thumbBitmap: Bitmap
    private val thumbPadding: Int

    init{
        thumbBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.ic_vip_thumb)
        thumbWidth = thumbBitmap.width.toFloat()
        thumbHeight = thumbBitmap.height.toFloat()
        // The same inset applies on both sides, so the thumb centre travels across the width minus
        // twice this value.
        thumbPadding = ScreenUtil.dip2px(9f)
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
        val progressRatio = progress * 1.0f / max
        // Example: width 300, padding 20, thumb 30, progress 50 of 100 gives (300 − 40) × 0.5 − 15
        // + 20 = 135, centring the thumb at 150.
        val thumbX = (viewWidth - thumbPadding * 2) * progressRatio - thumbWidth / 2 + thumbPadding
        // 根据view的高度、指示器bitmap的高度，确定指示器绘制的top坐标y
        val thumbY = (viewHeight - thumbHeight) / 2
        // Drawn after super.onDraw so the thumb sits on top of the bar.
        canvas.drawBitmap(thumbBitmap, thumbX, thumbY, null)
    }
}
