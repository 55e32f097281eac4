/*
 * An image button that records audio through the NIM AudioRecorder and draws a clockwise ring that
 * fills over recordDuration seconds. A click starts recording when ready and stops it while
 * recording. The recorder's onRecordStart callback, not the click, sets the recording state and
 * starts the animator, which drives both the ring and the remaining-seconds callback. Every end
 * path (success, failure, cancel, max time, explicit stop) resets recordState to 0 and cancels the
 * animator. Detaching from the window releases the recorder.
 */
package com.dratavan.erban.skill.widget

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatImageView
import com.netease.nim.uikit.impl.NimUIKitImpl
import com.netease.nimlib.sdk.media.record.AudioRecorder
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback
import com.netease.nimlib.sdk.media.record.RecordType
import com.dratavan.erban.R
import java.io.File

/**
 * 计时的录音的图标
 */
@SuppressLint("AppCompatCustomView")
class TimerRecorderView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : AppCompatImageView(context, attrs, defStyleAttr), IAudioRecordCallback {

    /**
     * Reads stroke width, padding and ring color from XML, defaulting to 0, 0 and transparent,
     * then wires the click toggle.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TimerRecorderView)
        strokeWidth = typedArray.getDimension(R.styleable.TimerRecorderView_recorderStrokeWidth, 0f).toInt()
        padding = typedArray.getDimension(R.styleable.TimerRecorderView_recorderPadding, 0f).toInt()
        color = typedArray.getColor(R.styleable.TimerRecorderView_recorderProgressColor, Color.TRANSPARENT)
        progressPaint.style = Paint.Style.STROKE
        progressPaint.strokeWidth = strokeWidth.toFloat()
        progressPaint.color = color
        typedArray.recycle()
        setOnClickListener {
            when (recordState) {
                0 -> startRecording()
                1 -> stopRecording(false)
                else -> {
                }
            }
        }
    }

    private var strokeWidth = 0
    private var color = Color.TRANSPARENT
    private var padding = 0
    private var progress = 0f
    private val progressPaint by lazy { Paint(Paint.ANTI_ALIAS_FLAG) }
    // 0: ready, 1: recording
    private var recordState = 0
    /**
     * Seconds of recording. It sets the animator length on every start, and the recorder's max
     * time only at the first start.
     */
    internal var recordDuration = 15

    private var audioRecorder: AudioRecorder? = null
    private var animator: ValueAnimator? = null
    var recordListener: RecordListener? = null
    /**
     * Resets the state and icon at once instead of waiting for a recorder callback; the flag is
     * handed straight to completeRecord.
     */
    fun stopRecording(immediately: Boolean) {
        recordState = 0
        if (immediately) {
            audioRecorder?.completeRecord(true)
        } else {
            audioRecorder?.completeRecord(false)
        }
        setImageResource(R.drawable.ic_skill_audio_ready)
        cancelAnimator()
    }

    /**
     * Listeners are removed before end(), so the jump to the final frame fires no extra progress
     * callback or redraw. Clearing the field lets the next start build a fresh animator.
     */
    private fun cancelAnimator() {
        animator?.let {
            it.removeAllUpdateListeners()
            if (it.isRunning) {
                it.end()
            }
        }
        animator = null
    }

    /**
     * Progress comes from animatedFraction, not the 0–360 animated value, so it runs from 0 to 1.
     * With recordDuration 15, a fraction of 0.4 reports 15 × 0.6 = 9 seconds left, truncated
     * toward zero.
     */
    private fun startAnimator() {
        animator = ValueAnimator.ofFloat(0f, 360f).apply {
            duration = (recordDuration * 1000).toLong()
            addUpdateListener { animation ->
                progress = animation.animatedFraction
                recordListener?.onRecordProgress(((recordDuration) * (1 - progress)).toInt())
                invalidate()
            }
            // Linear timing keeps both the ring and the countdown proportional to elapsed time.
            interpolator = LinearInterpolator()
            start()
        }
    }

    private fun startRecording() {
        // The recorder is built once, so its max time is the recordDuration at the first start.
        if (audioRecorder == null) {
            audioRecorder = NimUIKitImpl.getOptions().let { options ->
                AudioRecorder(
                        context,
                        options.audioRecordType,
                        recordDuration, this
                )
            }
        }
        setImageResource(R.drawable.ic_skill_audio_recording)
        // The icon changes now, but recordState stays 0 until onRecordStart arrives.
        audioRecorder!!.startRecord()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAnimator()
        // release
        audioRecorder?.destroyAudioRecorder()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The ring appears only while recording. It starts at the top (-90 degrees) and sweeps
        // progress × 360 degrees inside a box inset by padding on every side, so progress 0.25
        // draws a quarter arc.
        if (recordState == 1) {
            val rectF = RectF()
            val sweep = progress * 360
            rectF.left = padding.toFloat()
            rectF.top = padding.toFloat()
            rectF.right = (measuredWidth - padding).toFloat()
            rectF.bottom = (measuredHeight - padding).toFloat()
            canvas.drawArc(rectF, -90f, sweep, false, progressPaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Uses the spec sizes as given, ignoring the drawable's own size, so the view takes the
        // size the parent offers.
        setMeasuredDimension(
                MeasureSpec.getSize(widthMeasureSpec),
                MeasureSpec.getSize(heightMeasureSpec)
        )
    }

    override fun onRecordCancel() {
        recordState = 0
        recordListener?.onRecordCancel()
        cancelAnimator()
    }

    override fun onRecordFail() {
        recordState = 0
        recordListener?.onRecordFail()
        setImageResource(R.drawable.ic_skill_audio_ready)
        cancelAnimator()
    }

    /**
     * Passes maxTime back to the recorder's handleEndRecord after the state and icon are reset.
     */
    override fun onRecordReachedMaxTime(maxTime: Int) {
        recordState = 0
        cancelAnimator()
        setImageResource(R.drawable.ic_skill_audio_ready)
        audioRecorder?.handleEndRecord(true, maxTime)
    }

    override fun onRecordReady() {
    }

    /**
     * This is the only place recordState becomes 1, so the ring and countdown begin once the
     * recorder confirms the start.
     */
    override fun onRecordStart(audioFile: File?, recordType: RecordType?) {
        recordState = 1
        startAnimator()
        recordListener?.onRecordStart(audioFile, recordType)
    }

    /**
     * Only the file reaches onRecordSaved; audioLength is not passed on.
     */
    override fun onRecordSuccess(audioFile: File?, audioLength: Long, recordType: RecordType?) {
        recordState = 0
        cancelAnimator()
        setImageResource(R.drawable.ic_skill_audio_ready)
        recordListener?.onRecordSaved(audioFile)
    }

    interface RecordListener {
        fun onRecordStart(file: File?, recordType: RecordType?)
        fun onRecordSaved(file: File?)
        fun onRecordProgress(seconds: Int)
        fun onRecordCancel()
        fun onRecordFail()
    }
}
