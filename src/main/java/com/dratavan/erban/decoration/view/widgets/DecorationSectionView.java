/*
 * Feeds a CommonNavigator tab strip. getCount sizes the strip from the tab list, and getTitleView
 * makes a 15sp title per tab with optional side padding. getIndicator draws a fixed-size rounded
 * line. Taps report only the index to the listener set through setOnSectionSelectListener, so
 * switching the page is left to that listener.
 */
package com.dratavan.erban.decoration.view.widgets;

import android.content.Context;
import android.graphics.Color;

import com.dratavan.erban.ui.widget.magicindicator.buildins.commonnavigator.base.NavigatorAdapter;
import com.dratavan.erban.ui.widget.magicindicator.buildins.commonnavigator.base.PagerIndicator;
import com.dratavan.erban.ui.widget.magicindicator.buildins.commonnavigator.base.PagerTitleView;
import com.dratavan.erban.ui.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.dratavan.erban.ui.widget.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import com.dratavan.erban.ui.widget.magicindicator.util.DensityUtil;
import com.dratavan.xchat_android_core.home.bean.TabInfo;

import java.util.List;

/**
 * The section tabs of a pager (a CommonNavigator adapter): one title per TabInfo, a line under
 * the selected one; a tap tells the SectionSelectListener the tab's index.
 */
public class DecorationSectionView extends NavigatorAdapter {

    /**
     * Kept by reference and not copied; a null list gives a count of zero.
     */
    private final List<TabInfo> tabs;
    private final int titlePadding;
    /**
     * May stay null; taps are then ignored.
     */
    private SectionSelectListener listener;

    /** titlePadding: extra space in dp on each side of a title. */
    public DecorationSectionView(Context context, List<TabInfo> tabs, int titlePadding) {
        this.tabs = tabs;
        this.titlePadding = titlePadding;
    }

    public void setOnSectionSelectListener(SectionSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list gives zero titles, so the navigator builds none and getTitleView cannot hit
        // the null list.
        return tabs == null ? 0 : tabs.size();
    }

    @Override
    public PagerTitleView getTitleView(Context context, int index) {
        SimplePagerTitleView title = new SimplePagerTitleView(context);
        title.setText(tabs.get(index).getName());
        title.setTextSize(15);
        title.setNormalColor(Color.parseColor("#FF999999"));
        title.setSelectedColor(Color.parseColor("#FF333333"));
        // Zero or negative padding keeps the title view's own padding; for example, titlePadding
        // 10 at density 3.0 becomes about 30 px on each side.
        if (titlePadding > 0) {
            int padding = DensityUtil.dip2px(context, (double) titlePadding);
            title.setPadding(padding, 0, padding, 0);
        }
        // index is captured per title, so each click reports its own position through the one
        // shared listener; the field is read at click time, so a listener set after the titles
        // exist still works.
        title.setOnClickListener(v -> {
            if (listener != null) {
                listener.onTabSelected(index);
            }
        });
        return title;
    }

    @Override
    public PagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY uses the set line width, so each underline is 16 dp wide whatever the
        // title's width.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineHeight(DensityUtil.dip2px(context, 3.0));
        indicator.setLineWidth(DensityUtil.dip2px(context, 16.0));
        // A 1.5 dp radius is half the 3 dp line height, so both ends of the line are fully
        // rounded.
        indicator.setRoundRadius(DensityUtil.dip2px(context, 1.5));
        indicator.setColors(Color.parseColor("#FF7B61FF"));
        return indicator;
    }

    /** Told which section was tapped. */
    public interface SectionSelectListener {
        void onTabSelected(int index);
    }
}
