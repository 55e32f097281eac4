/*
 * Receives game start and end signals derived from gameState reports.
 */
package com.dratavan.erban.callback

interface GameStatusListener{
    fun onGameStart()

    fun onGameEnd()
}
