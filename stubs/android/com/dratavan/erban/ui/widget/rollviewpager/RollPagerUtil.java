// Stands in for RollViewPager's Util (the app's own copy, not served): dp to pixels.
package com.dratavan.erban.ui.widget.rollviewpager;

import android.content.Context;

public class RollPagerUtil {

    public static int dp2px(Context context, float dpValue) {
        return DensityUtil.dip2px(context, dpValue);
    }
}
