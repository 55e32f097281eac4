/*
 * Builds a row of tab titles from a list of gift tabs and colours the current one. A tab's type
 * doubles as its index in tabViews, so types must run 0, 1, 2 in list order. initTabs rebuilds the
 * row and reapplies the current type. A tap marks the tab as current first and then emits its type
 * on a subject that callers observe.
 */
package com.dratavan.erban.ui.widget.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratavan.erban.ui.widget.magicindicator.util.DensityUtil;
import com.dratavan.xchat_android_core.gift.bean.GiftTab;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * The gift panel's tab strip: one title per tab (its type is its position), the current one in the
 * selected colour; a tap selects a tab and reports its type.
 */
public class GiftIndicator extends LinearLayout {

    private final List<TextView> tabViews = new ArrayList<>();
    /**
     * A PublishSubject delivers only the taps made after a caller subscribes; earlier taps are not
     * replayed.
     */
    private final PublishSubject<Integer> tabSelectSubject = PublishSubject.create();
    private int normalColor;
    private int selectedColor;
    /**
     * Starts at 0 and survives initTabs, so a rebuilt row keeps the selection it had.
     */
    private int currentType;

    public GiftIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void initTabs(List<GiftTab> tabs, int normalColor, int selectedColor) {
        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
        // Clearing both the views and the list keeps the indices in tabViews matching the child
        // views.
        removeAllViews();
        tabViews.clear();
        int padding = DensityUtil.dip2px(getContext(), 10.0);
        for (GiftTab tab : tabs) {
            TextView tabView = new TextView(getContext());
            tabView.setText(tab.getName());
            tabView.setGravity(Gravity.CENTER);
            tabView.setPadding(padding, 0, padding, 0);
            // Captured per tab, so each click handler reports its own tab's type.
            int type = tab.getType();
            tabView.setOnClickListener(v -> {
                setPosition(type);
                tabSelectSubject.onNext(type);
            });
            addView(tabView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            tabViews.add(tabView);
        }
        // Colours every new tab, which the loop above left in the default text colour.
        setPosition(currentType);
    }

    /** The types of the tabs tapped. */
    public Observable<Integer> getTabSelectObservable() {
        // Returned as an Observable, so callers can subscribe but cannot push values.
        return tabSelectSubject;
    }

    public void showTab(int type) {
        // Indexes by type, so a type outside 0 to size−1 throws IndexOutOfBoundsException.
        tabViews.get(type).setVisibility(View.VISIBLE);
    }

    public void hideTab(int type) {
        tabViews.get(type).setVisibility(View.GONE);
    }

    /** Marks the tab of the type as the current one. */
    public void setPosition(int type) {
        currentType = type;
        // Compares each index with the type, so exactly one tab looks selected when the type is in
        // range and none when it is not.
        for (int i = 0; i < tabViews.size(); i++) {
            tabViews.get(i).setTextColor(i == type ? selectedColor : normalColor);
            tabViews.get(i).setSelected(i == type);
        }
    }

    public int getCurrrentType() {
        return currentType;
    }
}
