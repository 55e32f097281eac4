// Stands in for Tencent VAP's AnimView (com.tencent.qgame.animplayer.AnimView; VAP is not served, and it renders
// alpha MP4 video natively): a view that accepts a file to play and reports start and completion to its
// listener, on the main thread. Nothing is drawn.
package com.tencent.qgame.animplayer

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.util.ScaleType
import java.io.File

open class AnimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val handler = Handler(Looper.getMainLooper())
    private var animListener: IAnimListener? = null

    fun setAnimListener(animListener: IAnimListener?) {
        this.animListener = animListener
    }

    /** Nothing is drawn, so there is nothing to fit. */
    fun setScaleType(type: ScaleType) {
    }

    /** Plays [file]: start then completion, or a failure when the file cannot be read. */
    fun startPlay(file: File) {
        handler.post {
            val listener = animListener ?: return@post
            if (file.isFile && file.canRead()) {
                listener.onVideoStart()
                listener.onVideoComplete()
            } else {
                listener.onFailed(ERROR_FILE, "cannot read ${file.path}")
            }
        }
    }

    private companion object {
        /** [IAnimListener.onFailed] type: the file is missing or unreadable. */
        const val ERROR_FILE = 1
    }
}
