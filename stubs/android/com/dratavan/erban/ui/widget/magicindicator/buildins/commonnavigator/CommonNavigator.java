// Stands in for the app's own copy of MagicIndicator (an outside library copied into com.dratavan.erban.ui.widget.magicindicator,
// not in the first commit): a small working replacement with the members the app calls.
package com.dratavan.erban.ui.widget.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.dratavan.erban.ui.widget.magicindicator.buildins.commonnavigator.base.NavigatorAdapter;
import com.dratavan.erban.ui.widget.magicindicator.buildins.commonnavigator.base.PagerIndicator;
import com.dratavan.erban.ui.widget.magicindicator.buildins.commonnavigator.base.PagerTitleView;

/**
 * A row of titles from a NavigatorAdapter with the indicator laid over them. In adjust mode the
 * titles share the width equally; otherwise the row scrolls and keeps the selected title in view.
 */
public class CommonNavigator extends FrameLayout {
    private NavigatorAdapter adapter;
    private LinearLayout titleContainer;
    private PagerIndicator indicator;
    private HorizontalScrollView scrollView;
    private boolean adjustMode;
    private boolean titleWrapContent;
    /**
     * Stored but never read in this stub, and so is followTouch: the library uses both to decide
     * how the row scrolls, while here the selected title is always scrolled towards scrollPivotX
     * outside adjust mode.
     */
    private boolean enablePivotScroll;
    private boolean followTouch = true;
    private float scrollPivotX = 0.5f;
    private int titleMargin;
    private int titleGravity = Gravity.NO_GRAVITY;
    private int selectedIndex;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            init();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
    }

    public NavigatorAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(NavigatorAdapter adapter) {
        if (this.adapter == adapter) {
            return;
        }
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        init();
    }

    /** Builds the views again; called when the navigator joins its MagicIndicator. */
    public void onAttachToMagicIndicator() {
        init();
    }

    private void init() {
        removeAllViews();
        scrollView = new HorizontalScrollView(getContext());
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setFillViewport(true);
        FrameLayout content = new FrameLayout(getContext());
        titleContainer = new LinearLayout(getContext());
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        if (titleGravity != Gravity.NO_GRAVITY) {
            titleContainer.setGravity(titleGravity);
        }
        content.addView(titleContainer, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = null;
        if (adapter != null) {
            int count = adapter.getCount();
            for (int i = 0; i < count; i++) {
                View title = (View) adapter.getTitleView(getContext(), i);
                LinearLayout.LayoutParams lp = adjustMode
                        ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                        : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, titleWrapContent ? LayoutParams.WRAP_CONTENT : LayoutParams.MATCH_PARENT);
                lp.leftMargin = titleMargin;
                lp.rightMargin = titleMargin;
                lp.gravity = Gravity.CENTER_VERTICAL;
                titleContainer.addView(title, lp);
            }
            indicator = adapter.getIndicator(getContext());
            if (indicator instanceof View) {
                content.addView((View) indicator, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        }
        scrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (adapter != null && selectedIndex >= adapter.getCount()) {
            selectedIndex = 0;
        }
        onPageSelected(selectedIndex);
    }

    /** Marks the title of the shown page and moves the indicator under it. */
    public void onPageSelected(int index) {
        selectedIndex = index;
        if (titleContainer == null) {
            return;
        }
        int count = titleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            PagerTitleView title = (PagerTitleView) titleContainer.getChildAt(i);
            if (i == index) {
                title.onSelected(i, count);
            } else {
                title.onDeselected(i, count);
            }
        }
        if (index < 0 || index >= count) {
            return;
        }
        final View selected = titleContainer.getChildAt(index);
        if (indicator != null) {
            // The indicator jumps straight to the new title here, whereas the library also moves
            // it with the swipe offset while pages scroll.
            indicator.onPageSelected(selected);
        }
        if (!adjustMode) {
            scrollView.post(() -> scrollView.smoothScrollTo(
                    (int) (selected.getLeft() - scrollView.getWidth() * scrollPivotX + selected.getWidth() / 2f), 0));
        }
    }

    public LinearLayout getTitleContainer() {
        return titleContainer;
    }

    public boolean isAdjustMode() {
        return adjustMode;
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    public boolean isTitleWrapContent() {
        return titleWrapContent;
    }

    public void setTitleWrapContent(boolean titleWrapContent) {
        this.titleWrapContent = titleWrapContent;
    }

    public boolean isEnablePivotScroll() {
        return enablePivotScroll;
    }

    public void setEnablePivotScroll(boolean enablePivotScroll) {
        this.enablePivotScroll = enablePivotScroll;
    }

    public boolean isFollowTouch() {
        return followTouch;
    }

    public void setFollowTouch(boolean followTouch) {
        this.followTouch = followTouch;
    }

    /** Where in the width the selected title is scrolled to (0 left, 0.5 centre). */
    public void setScrollPivotX(float scrollPivotX) {
        this.scrollPivotX = scrollPivotX;
    }

    /** Gap in px on each side of every title. */
    public void setTitleMargin(int titleMargin) {
        this.titleMargin = titleMargin;
    }

    public void setTitleGravity(int titleGravity) {
        this.titleGravity = titleGravity;
    }
}
