/*
 * Builds the decoration tab titles for a CommonNavigator from a fixed list of TabInfo, with the
 * same colour pair on every tab and no indicator. Clicks carry the index to the listener, which is
 * read at click time. Only index 1 is wrapped in a BadgePagerTitleView whose ImageView badge gets
 * a fixed resource id, so other code can find it with findViewById.
 */
package com.dratavan.erban.decoration.view.widgets;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import com.dratavan.erban.R;

import com.dratavan.erban.ui.widget.magicindicator.buildins.commonnavigator.base.NavigatorAdapter;
import com.dratavan.erban.ui.widget.magicindicator.buildins.commonnavigator.base.PagerIndicator;
import com.dratavan.erban.ui.widget.magicindicator.buildins.commonnavigator.base.PagerTitleView;
import com.dratavan.erban.ui.widget.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import com.dratavan.erban.ui.widget.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import com.dratavan.xchat_android_core.home.bean.TabInfo;

import java.util.List;

/**
 * The decoration tabs, one title per dress type; a tap tells the OnTabSelectListener the tab's index.
 * The car tab (index 1) carries the garage badge (car_badge_garage) that the car page hides.
 */
public class DecorationTabAdapter extends NavigatorAdapter {

    /**
     * Not null-checked; getCount and getTitleView throw NullPointerException if it is null.
     */
    private final List<TabInfo> tabs;
    private OnTabSelectListener onTabSelectListener;

    public DecorationTabAdapter(Context context, List<TabInfo> tabs) {
        this.tabs = tabs;
    }

    public void setOnTabSelectListener(OnTabSelectListener onTabSelectListener) {
        this.onTabSelectListener = onTabSelectListener;
    }

    /**
     * Returns null until a listener is set.
     */
    public OnTabSelectListener getOnTabSelectListener() {
        return onTabSelectListener;
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public PagerTitleView getTitleView(Context context, final int index) {
        SimplePagerTitleView title = new SimplePagerTitleView(context);
        title.setText(tabs.get(index).getName());
        title.setNormalColor(Color.parseColor("#FF999999"));
        title.setSelectedColor(Color.parseColor("#FF333333"));
        // The lambda captures index and reads the listener field on each click, so a listener set
        // later applies to titles already built.
        title.setOnClickListener(v -> {
            if (onTabSelectListener != null) {
                onTabSelectListener.onTabSelected(index);
            }
        });
        // Every index except 1 gets the plain title; when index 1 is wrapped, the click listener
        // set above stays on the inner title.
        if (index != 1) {
            return title;
        }
        BadgePagerTitleView badgeTitle = new BadgePagerTitleView(context);
        badgeTitle.setInnerPagerTitleView(title);
        ImageView badge = new ImageView(context);
        // The fixed id lets a later findViewById reach the badge; each navigator built from this
        // adapter gets its own badge with this same id.
        badge.setId(R.id.car_badge_garage);
        badge.setImageResource(R.drawable.ic_car_badge_garage);
        badgeTitle.setBadgeView(badge);
        return badgeTitle;
    }

    @Override
    public PagerIndicator getIndicator(Context context) {
        // Returning null means the navigator draws no indicator under the selected tab.
        return null;
    }

    public interface OnTabSelectListener {
        void onTabSelected(int position);
    }
}
