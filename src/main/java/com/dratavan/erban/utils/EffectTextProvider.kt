package com.dratavan.erban.utils

/**
 * The text an effect animation writes into its text slot.
 */
fun interface EffectTextProvider {
    fun getText(): String
}
