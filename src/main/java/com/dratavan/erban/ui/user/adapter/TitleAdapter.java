/*
 * Supplies a navigator with one text title per entry of the given list, grey when normal and
 * darker when selected, and returns no indicator. A tap on a title passes its index and view to
 * the current listener. With no listener set, taps do nothing.
 */
package com.dratavan.erban.ui.user.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.dratavan.erban.ui.widget.magicindicator.buildins.commonnavigator.base.NavigatorAdapter;
import com.dratavan.erban.ui.widget.magicindicator.buildins.commonnavigator.base.PagerIndicator;
import com.dratavan.erban.ui.widget.magicindicator.buildins.commonnavigator.base.PagerTitleView;
import com.dratavan.erban.ui.widget.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.util.List;

/**
 * Plain text titles for a CommonNavigator; a tap tells the OnTitleClickListener the title's index.
 */
public class TitleAdapter extends NavigatorAdapter {

    private final List<? extends CharSequence> titles;
    private OnTitleClickListener onTitleClickListener;

    public TitleAdapter(Context context, List<? extends CharSequence> titles) {
        // The list is held by reference, so later changes to it show up in the next getCount or
        // getTitleView call.
        this.titles = titles;
    }

    public void setOnTitleClickListener(OnTitleClickListener onTitleClickListener) {
        this.onTitleClickListener = onTitleClickListener;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public PagerTitleView getTitleView(Context context, final int index) {
        SimplePagerTitleView title = new SimplePagerTitleView(context);
        title.setText(titles.get(index));
        title.setNormalColor(Color.parseColor("#FF999999"));
        title.setSelectedColor(Color.parseColor("#FF333333"));
        title.setOnClickListener(v -> {
            // Read at tap time, so a listener set after the title was built still gets the tap.
            if (onTitleClickListener != null) {
                onTitleClickListener.onTitleClick(index, title);
            }
        });
        return title;
    }

    @Override
    public PagerIndicator getIndicator(Context context) {
        return null;
    }

    public interface OnTitleClickListener {
        void onTitleClick(int index, TextView titleView);
    }
}
