// Stands in for Tencent VAP's IAnimListener (com.tencent.qgame.animplayer.inter.IAnimListener; VAP is not served):
// what an AnimView reports about a play.
package com.tencent.qgame.animplayer.inter

interface IAnimListener {

    fun onVideoStart()

    fun onVideoComplete()

    /** The file could not be played. */
    fun onFailed(errorType: Int, errorMsg: String?)
}
