package com.dratavan.erban.common.svga

import com.opensource.svgaplayer.SVGACallback

/**
 * An SVGACallback that only needs onFinished: the other reports do nothing.
 */
interface SimpleSvgaCallback : SVGACallback {
    override fun onPause() {
    }

    override fun onRepeat() {
    }

    override fun onStep(frame: Int, percentage: Double) {
    }
}
