/*
 * Gives the navigator one SimplePagerTitleView per title, plus a fixed-width line indicator. Each
 * title gets the current textSize and is drawn #999999 when not selected and #333333 when
 * selected. Its click handler reads itemClickListener at click time, so a listener set after the
 * views exist still receives taps. A null listener makes taps do nothing.
 */
package com.dratavan.erban.home.adapter

import android.content.Context
import android.graphics.Color
import android.widget.TextView
import com.dratavan.erban.ui.widget.magicindicator.buildins.commonnavigator.base.NavigatorAdapter
import com.dratavan.erban.ui.widget.magicindicator.buildins.commonnavigator.base.PagerIndicator
import com.dratavan.erban.ui.widget.magicindicator.buildins.commonnavigator.base.PagerTitleView
import com.dratavan.erban.ui.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import com.dratavan.erban.ui.widget.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import com.dratavan.erban.ui.widget.magicindicator.util.DensityUtil

/**
 * Titles of the recommend page's room lists; a tap goes to the ItemClickListener.
 */
class HomeTabAdapter(private val context: Context?, private val titles: List<String>) : NavigatorAdapter() {
    /**
     * Read only when getTitleView builds a view, so setTextSize changes titles built after the
     * call, not existing ones.
     */
    private var textSize = 14
    private var itemClickListener: ItemClickListener? = null

    fun setTextSize(textSize: Int) {
        this.textSize = textSize
    }

    fun setItemClickListener(itemClickListener: ItemClickListener?) {
        this.itemClickListener = itemClickListener
    }

    override fun getCount(): Int = titles.size

    override fun getTitleView(context: Context, index: Int): PagerTitleView {
        val titleView = SimplePagerTitleView(context)
        titleView.text = titles[index]
        titleView.textSize = textSize.toFloat()
        titleView.normalColor = Color.parseColor("#999999")
        titleView.selectedColor = Color.parseColor("#333333")
        // The handler only reports the index and view; moving the pager to that page is left to
        // the listener.
        titleView.setOnClickListener { itemClickListener?.onTabSelected(index, titleView) }
        return titleView
    }

    override fun getIndicator(context: Context): PagerIndicator {
        val indicator = LinePagerIndicator(context)
        // MODE_EXACTLY draws the line at the set width whatever the title's width: 12 dp becomes
        // 36 px on a 3x screen, with 2 dp (6 px) rounded ends.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY)
        indicator.setLineWidth(DensityUtil.dip2px(context, 12.0).toFloat())
        indicator.setRoundRadius(DensityUtil.dip2px(context, 2.0).toFloat())
        indicator.setColors(Color.parseColor("#7B61FF"))
        return indicator
    }

    interface ItemClickListener {
        fun onTabSelected(position: Int, view: TextView?)
    }
}
