package com.dratavan.erban.avroom.fragment

/** Shows a score in short form: below 10000 as is, from there in 万 with one decimal ("1.5万"). */
object ScoreFormatter {
    fun format(score: Number): String {
        val value = score.toLong()
        if (value < 10000) return value.toString()
        val wan = value / 1000 / 10.0
        return (if (wan % 1.0 == 0.0) wan.toLong().toString() else wan.toString()) + "万"
    }
}
