/*
 * Makes the first grid item span four columns and every other item span one.
 */
package com.dratavan.erban.avroom.adapter

import androidx.recyclerview.widget.GridLayoutManager

class HeaderSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return if (position == 0) 4 else 1
    }
}
