/*
 * Extension helpers that zero-pad small integers and turn booleans into View visibility values.
 */
package com.dratavan.erban.format

import android.view.View

fun Int.padTwoDigits(): String {
    return if (this > 9) {
        "$this"
    } else {
        "0$this"
    }
}

fun Boolean.visibleOrGone(): Int {
    return if (this) {
        View.VISIBLE
    } else {
        View.GONE
    }
}
