/*
 * Gives the magic-indicator navigator one plain title view per string in titles, with a fixed
 * normal and selected colour and no indicator. A tap does not switch pages itself. It only
 * forwards the tapped index to the single listener set, which decides what to show.
 */
package com.dratavan.erban.relation.cp.adapter

import android.content.Context
import android.graphics.Color
import com.dratavan.erban.ui.widget.magicindicator.buildins.commonnavigator.base.NavigatorAdapter
import com.dratavan.erban.ui.widget.magicindicator.buildins.commonnavigator.base.PagerIndicator
import com.dratavan.erban.ui.widget.magicindicator.buildins.commonnavigator.base.PagerTitleView
import com.dratavan.erban.ui.widget.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * The CP task tab titles; a tap on a title reports its index.
 */
class CpTitleAdapter(private val titles: ArrayList<String>) : NavigatorAdapter() {

    private var listener: OnTitleSelectedListener? = null

    fun setOnTitleSelectedListener(listener: OnTitleSelectedListener) {
        this.listener = listener
    }

    override fun getCount(): Int = titles.size

    override fun getTitleView(context: Context, index: Int): PagerTitleView {
        val titleView = SimplePagerTitleView(context)
        titleView.text = titles[index]
        titleView.normalColor = Color.parseColor("#999999")
        titleView.selectedColor = Color.parseColor("#4C5AF1")
        // The lambda captures this title's index, so tapping the third title reports 2. With no
        // listener set, a tap does nothing.
        titleView.setOnClickListener { listener?.onTitleSelected(index) }
        return titleView
    }

    /**
     * Returning null leaves the navigator with titles only.
     */
    override fun getIndicator(context: Context): PagerIndicator? = null

    interface OnTitleSelectedListener {
        fun onTitleSelected(index: Int)
    }
}
