/*
 * Supplies the navigator with one SimplePagerTitleView per title and no indicator. Text size and
 * colours are fixed when a view is built. Clicks report the index and view to tabClickListener,
 * which is read at click time, so a listener set later still receives them and a null one makes
 * taps do nothing.
 */
package com.dratavan.erban.home.adapter

import android.content.Context
import android.graphics.Color
import android.widget.TextView
import com.dratavan.erban.ui.widget.magicindicator.buildins.commonnavigator.base.NavigatorAdapter
import com.dratavan.erban.ui.widget.magicindicator.buildins.commonnavigator.base.PagerIndicator
import com.dratavan.erban.ui.widget.magicindicator.buildins.commonnavigator.base.PagerTitleView
import com.dratavan.erban.ui.widget.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * Titles of the party tags and the live sorts; a tap goes to the TabClickListener. The selected
 * title is drawn in the dark colour, the others grey.
 */
class TabTitleAdapter(private val titles: List<CharSequence?>) : NavigatorAdapter() {
    private var textSize = 14
    private var tabClickListener: TabClickListener? = null

    fun setTextSize(textSize: Int) {
        this.textSize = textSize
    }

    fun setTabClickListener(tabClickListener: TabClickListener?) {
        this.tabClickListener = tabClickListener
    }

    override fun getCount(): Int = titles.size

    override fun getTitleView(context: Context, index: Int): PagerTitleView {
        val titleView = SimplePagerTitleView(context)
        // Titles are nullable CharSequences and are handed to the view as they are.
        titleView.text = titles[index]
        titleView.textSize = textSize.toFloat()
        titleView.normalColor = Color.parseColor("#999999")
        titleView.selectedColor = Color.parseColor("#333333")
        titleView.setOnClickListener { tabClickListener?.onTabSelected(index, titleView) }
        return titleView
    }

    /**
     * Returning null leaves the colour change as the only mark of the selected title.
     */
    override fun getIndicator(context: Context): PagerIndicator? = null

    interface TabClickListener {
        fun onTabSelected(position: Int, textView: TextView?)
    }
}
