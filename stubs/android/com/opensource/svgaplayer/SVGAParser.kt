// Stands in for SVGAPlayer's SVGAParser (com.opensource.svgaplayer.SVGAParser; SVGAPlayer is not served, and it
// decodes SVGA animation files): "decoding" completes at once, on the main thread, with an entity naming the source.
package com.opensource.svgaplayer

import android.content.Context
import android.os.Handler
import android.os.Looper

class SVGAParser(context: Context?) {

    private val handler = Handler(Looper.getMainLooper())

    interface ParseCompletion {
        fun onComplete(videoItem: SVGAVideoEntity)
        fun onError()
    }

    /** Told when a decoded file is played (the stand-in plays nothing). */
    interface PlayCallback {
        fun onPlay(file: List<java.io.File>)
    }

    /** Decodes the asset [name]; [callback] gets the entity. */
    @JvmOverloads
    fun decodeFromAssets(name: String, callback: ParseCompletion?, playCallback: PlayCallback? = null) {
        handler.post { callback?.onComplete(SVGAVideoEntity(name)) }
    }

    /** Decodes the file at [url]; [callback] gets the entity. */
    fun decodeFromURL(url: java.net.URL, callback: ParseCompletion?, playCallback: PlayCallback? = null) {
        handler.post { callback?.onComplete(SVGAVideoEntity(url.toString())) }
    }

    companion object {
        private val shared = SVGAParser(null)

        /** The one parser shared by the app. */
        fun shareParser(): SVGAParser = shared
    }
}
