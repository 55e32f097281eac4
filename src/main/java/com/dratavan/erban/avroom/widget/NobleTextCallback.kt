/*
 * After an SVGA file parses, overlays the provider's text on the animation, shows it in the given
 * image view and starts playback; parse errors change nothing.
 */
package com.dratavan.erban.avroom.widget

import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint

import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.dratavan.erban.utils.EffectTextProvider

class NobleTextCallback internal constructor(private val textProvider: EffectTextProvider, private val imageView: SVGAImageView) : SVGAParser.ParseCompletion {
    override fun onComplete(videoItem: SVGAVideoEntity) {
        val dynamicEntity = SVGADynamicEntity()
        val textPaint = TextPaint()
        // -0x1 is 0xFFFFFFFF as an ARGB int, so the text is opaque white.
        textPaint.color = -0x1
        textPaint.textSize = 24f
        // Binds the text to the layer keyed "noble_text_tx"; getText is called twice, so it must
        // return the same text both times.
        dynamicEntity.setDynamicText(
            StaticLayout(textProvider.getText(), 0, textProvider.getText().length, textPaint, 0, Layout
                .Alignment.ALIGN_CENTER, 1.0f, 0f, false), "noble_text_tx")
        val drawable = SVGADrawable(videoItem, dynamicEntity)
        imageView.setImageDrawable(drawable)
        imageView.startAnimation()
    }

    /**
     * Parse failures are ignored, leaving the image view as it was.
     */
    override fun onError() {

    }

}
