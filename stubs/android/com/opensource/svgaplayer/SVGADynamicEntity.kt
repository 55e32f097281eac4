// Stands in for SVGAPlayer's SVGADynamicEntity (com.opensource.svgaplayer.SVGADynamicEntity; SVGAPlayer is not
// served): the texts put into an animation's named slots. Kept, not drawn.
package com.opensource.svgaplayer

import android.text.StaticLayout

class SVGADynamicEntity {

    /** The text layouts by their slot key. */
    val dynamicStaticLayoutText = HashMap<String, StaticLayout>()

    fun setDynamicText(layoutText: StaticLayout, forKey: String) {
        dynamicStaticLayoutText[forKey] = layoutText
    }
}
