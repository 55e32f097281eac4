package com.dratavan.erban.util.view

import android.view.View

object VisibilityUtils {
    /** VISIBLE when shown, GONE otherwise. */
    fun toVisibility(show: Boolean): Int = if (show) View.VISIBLE else View.GONE
}
