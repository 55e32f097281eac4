/*
 * Draws eight purple bars, each as wide as the gap after it. While playing, each onDraw advances
 * phase and schedules a redraw 150 ms later, so the bars cycle. pause stops the rescheduling, and
 * its redraw sets every bar to quarter height.
 */
package com.dratavan.erban.home.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The anchor card's voice wave: bars that move while play() is on and stand still after pause().
 */
class AudioWaveView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#7B61FF") }
    private var playing = false
    private var phase = 0

    fun play() {
        playing = true
        invalidate()
    }

    fun pause() {
        playing = false
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val bars = 8
        val barWidth = width / (bars * 2f)
        for (i in 0 until bars) {
            // At phase 2, bar i gets ((i+2) % 4 + 1)/4, so bars 0 to 3 reach 3/4, 1, 1/4 and 1/2
            // of the height.
            val level = if (playing) ((i + phase) % 4 + 1) / 4f else 0.25f
            val barHeight = height * level
            val left = i * barWidth * 2
            canvas.drawRect(left, (height - barHeight) / 2, left + barWidth, (height + barHeight) / 2, paint)
        }
        if (playing) {
            phase++
            postInvalidateDelayed(150)
        }
    }
}
