package com.dratavan.erban.cputil.format

/** The number with at least two digits: 5 → "05". */
fun Int.padTwoDigits(): String = String.format("%02d", this)
