/*
 * Builds a horizontal row of round dots, one per page, and recolours them to mark the current
 * page. setPageCount must run first to create the dots. setSelectedPage then walks those same
 * children and gives the dot at the page index the selected colour.
 */
package com.dratavan.erban.ui.gift.dialog;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.netease.nim.uikit.common.util.sys.ScreenUtil;

/**
 * One dot per page of the gift grid; the shown page's dot is filled.
 */
public class PageIndicatorView extends LinearLayout {

    private static final int COLOR_SELECTED = 0xFFFFFFFF;
    private static final int COLOR_NORMAL = 0x4DFFFFFF;

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Clears the old dots first, so a second call replaces the row instead of appending to it. A
     * count of 0 or less leaves the row empty. Each dot gets its own GradientDrawable, so
     * recolouring one dot leaves the others alone.
     */
    public void setPageCount(int count) {
        removeAllViews();
        int size = ScreenUtil.dip2px(6);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.leftMargin = params.rightMargin = size / 2;
            dot.setLayoutParams(params);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(COLOR_NORMAL);
            dot.setBackground(drawable);
            addView(dot);
        }
    }

    /**
     * A page outside 0 to childCount-1 leaves every dot in the normal colour. The cast holds only
     * for children created by setPageCount.
     */
    public void setSelectedPage(int page) {
        for (int i = 0; i < getChildCount(); i++) {
            ((GradientDrawable) getChildAt(i).getBackground()).setColor(i == page ? COLOR_SELECTED : COLOR_NORMAL);
            getChildAt(i).setSelected(i == page);
        }
    }
}
