// Stands in for SVGAPlayer's SVGADynamicEntity (com.opensource.svgaplayer.SVGADynamicEntity; SVGAPlayer is not
// served): the texts put into an animation's named slots. Kept, not drawn.
package com.opensource.svgaplayer

import android.graphics.Bitmap
import android.text.StaticLayout
import android.text.TextPaint

class SVGADynamicEntity {

    /** The text layouts by their slot key. */
    val dynamicStaticLayoutText = HashMap<String, StaticLayout>()

    /** The plain texts by their slot key, with their paint. */
    val dynamicText = HashMap<String, String>()

    /** The pictures by their slot key. */
    val dynamicImage = HashMap<String, Bitmap>()

    /** The slots hidden by their key. */
    val dynamicHidden = HashMap<String, Boolean>()

    fun setDynamicText(layoutText: StaticLayout, forKey: String) {
        dynamicStaticLayoutText[forKey] = layoutText
    }

    fun setDynamicText(text: String, textPaint: TextPaint, forKey: String) {
        dynamicText[forKey] = text
    }

    fun setDynamicImage(bitmap: Bitmap, forKey: String) {
        dynamicImage[forKey] = bitmap
    }

    fun setHidden(value: Boolean, forKey: String) {
        dynamicHidden[forKey] = value
    }
}
