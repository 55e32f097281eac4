package com.dratavan.erban.ui.widget

import com.tencent.qgame.animplayer.inter.IAnimListener

/**
 * A VAP IAnimListener that only needs onVideoComplete: start and failure do nothing.
 */
interface SimpleAnimListener : IAnimListener {
    override fun onVideoStart() {
    }

    override fun onFailed(errorType: Int, errorMsg: String?) {
    }
}
