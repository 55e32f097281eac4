/*
 * Binds each quick-message string to its row in the list.
 */
package com.dratavan.erban.avroom.fragment

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class SpeedyMessageAdapter(layoutResId: Int) : BaseQuickAdapter<String, BaseViewHolder>(layoutResId) {
    /**
     * The row layout's root view must be a TextView. Any other root view makes this cast throw.
     */
    override fun convert(helper: BaseViewHolder, item: String) {
        (helper.itemView as TextView).let { tv ->
            tv.text = item
        }
    }
}
