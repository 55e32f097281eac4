/*
 * Rounds dp times density to the nearest pixel: 3 dp at density 1.5 gives 5.
 */
package com.dratavan.erban.ui.widget.marqueeview;

import android.content.Context;

/**
 * dp to pixels.
 */
public class DpUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
