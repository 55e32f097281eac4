// Stands in for SVGAPlayer's SVGACallback (com.opensource.svgaplayer.SVGACallback; SVGAPlayer is not served): what
// an SVGAImageView reports about a play. The stand-in reports the end of a play with a set loop count.
package com.opensource.svgaplayer

interface SVGACallback {

    fun onPause()

    /** The play ended after its loops. */
    fun onFinished()

    fun onRepeat()

    fun onStep(frame: Int, percentage: Double)
}
