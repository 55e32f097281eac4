package com.dratavan.erban.avroom.adapter

import androidx.recyclerview.widget.GridLayoutManager

// The first (boss) item spans the full row
class SingleAnchorSpanSizeLookup internal constructor() : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return if (position == 0) {
            // This equals SPAN_COUNT in SingleAnchorMicroViewAdapter, so change both together.
            3
        } else {
            1
        }
    }
}
