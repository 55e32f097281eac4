/*
 * Click listener that does nothing for any click, including a null view.
 */
package com.dratavan.erban.avroom.widget

import android.view.View

internal object NoOpClickListener : View.OnClickListener {
    override fun onClick(view: View?) { /* no-op */ }
}
