// Stands in for RollViewPager's Util (the app's own copy, not served): dp to pixels.
package com.dratavan.erban.ui.widget.rollviewpager;

import android.content.Context;

public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
