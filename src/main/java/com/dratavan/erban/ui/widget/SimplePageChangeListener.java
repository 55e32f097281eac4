/*
 * Gives empty bodies for the scroll callbacks, so a subclass has only onPageSelected left to
 * write.
 */
package com.dratavan.erban.ui.widget;

import androidx.viewpager.widget.ViewPager;

/**
 * A page-change listener that only needs onPageSelected.
 */
public abstract class SimplePageChangeListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
