// Stands in for SVGAPlayer's SVGAVideoEntity (com.opensource.svgaplayer.SVGAVideoEntity; SVGAPlayer is not served):
// a parsed animation, here only the name of its source.
package com.opensource.svgaplayer

class SVGAVideoEntity(val source: String)
