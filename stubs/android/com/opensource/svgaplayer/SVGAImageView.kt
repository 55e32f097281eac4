// Stands in for SVGAPlayer's SVGAImageView (com.opensource.svgaplayer.SVGAImageView; SVGAPlayer is not served): an
// ImageView that plays the SVGADrawable set on it. Nothing is drawn; it keeps whether it is animating, and a play
// with a set loop count ends after PLAY_TIME ms a loop (on the main thread), telling the callback.
package com.opensource.svgaplayer

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

open class SVGAImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    var isAnimating = false
        private set

    /** How many times a play repeats; 0 repeats for ever. */
    var loops = 0

    /** Whether the drawable is dropped when a play ends. */
    var clearsAfterStop = true

    @set:JvmName("setCallbackValue")
    var callback: SVGACallback? = null

    fun setCallback(callback: SVGACallback?) {
        this.callback = callback
    }

    private val handler = Handler(Looper.getMainLooper())

    /** Counts the plays, so that only the latest one ends. */
    private var plays = 0

    fun startAnimation() {
        isAnimating = true
        val play = ++plays
        if (loops > 0) {
            handler.postDelayed({ if (play == plays) finish() }, PLAY_TIME * loops)
        }
    }

    /** Ends the play as its last loop would: stopped, cleared if asked, the callback told. */
    private fun finish() {
        if (!isAnimating) return
        stopAnimation()
        if (clearsAfterStop) {
            setImageDrawable(null)
        }
        callback?.onFinished()
    }

    fun stopAnimation() {
        isAnimating = false
    }

    /** Goes to the frame; andPlay goes on playing from there. */
    fun stepToFrame(frame: Int, andPlay: Boolean) {
        isAnimating = false
        if (andPlay) {
            startAnimation()
        }
    }

    /** Stops and drops the drawable. */
    fun clear() {
        stopAnimation()
        setImageDrawable(null)
    }

    companion object {
        /** How long one loop of any animation plays, in milliseconds. */
        const val PLAY_TIME = 2000L
    }
}
