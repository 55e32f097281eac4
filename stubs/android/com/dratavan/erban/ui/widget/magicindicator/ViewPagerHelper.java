// Stands in for the app's own copy of MagicIndicator (an outside library copied into com.dratavan.erban.ui.widget.magicindicator,
// not in the first commit): a small working replacement with the members the app calls.
package com.dratavan.erban.ui.widget.magicindicator;

import androidx.viewpager.widget.ViewPager;

/**
 * Keeps an indicator on the pager's current page.
 */
public class ViewPagerHelper {

    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }
        });
        magicIndicator.onPageSelected(viewPager.getCurrentItem());
    }
}
