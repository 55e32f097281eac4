/*
 * Gives the magic-indicator navigator one plain title view per entry of titles and no indicator.
 * The navigator asks getCount for the number of tabs, then getTitleView for each index. A tap on a
 * title goes to the listener set last, with the tab's index and its title view.
 */
package com.dratavan.erban.vip

import android.content.Context
import android.graphics.Color
import android.widget.TextView
import com.dratavan.erban.ui.widget.magicindicator.buildins.commonnavigator.base.NavigatorAdapter
import com.dratavan.erban.ui.widget.magicindicator.buildins.commonnavigator.base.PagerIndicator
import com.dratavan.erban.ui.widget.magicindicator.buildins.commonnavigator.base.PagerTitleView
import com.dratavan.erban.ui.widget.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * The VIP level tabs: one title per level name; a tap tells the listener.
 */
class VipTabAdapter(private val context: Context, private val titles: List<String>) : NavigatorAdapter() {

    interface OnTabSelectedListener {
        fun onTabSelected(position: Int, view: TextView)
    }

    private var listener: OnTabSelectedListener? = null

    fun setOnTabSelectedListener(listener: OnTabSelectedListener) {
        this.listener = listener
    }

    override fun getCount() = titles.size

    /**
     * Each call builds a new title view. The click lambda reads listener only when tapped, so a
     * listener set after the titles were built is still reached; with none set, a tap does
     * nothing.
     */
    override fun getTitleView(context: Context, index: Int): PagerTitleView {
        val title = SimplePagerTitleView(context)
        title.text = titles[index]
        title.normalColor = Color.parseColor("#FF999999")
        title.selectedColor = Color.WHITE
        title.setOnClickListener { listener?.onTabSelected(index, title) }
        return title
    }

    override fun getIndicator(context: Context): PagerIndicator? = null
}
