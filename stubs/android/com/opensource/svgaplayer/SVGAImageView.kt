// Stands in for SVGAPlayer's SVGAImageView (com.opensource.svgaplayer.SVGAImageView; SVGAPlayer is not served): an
// ImageView that plays the SVGADrawable set on it. Nothing is drawn; it only keeps whether it is animating.
package com.opensource.svgaplayer

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

open class SVGAImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    var isAnimating = false
        private set

    fun startAnimation() {
        isAnimating = true
    }

    fun stopAnimation() {
        isAnimating = false
    }

    /** Goes to the frame; andPlay goes on playing from there. */
    fun stepToFrame(frame: Int, andPlay: Boolean) {
        isAnimating = andPlay
    }

    /** Stops and drops the drawable. */
    fun clear() {
        stopAnimation()
        setImageDrawable(null)
    }
}
