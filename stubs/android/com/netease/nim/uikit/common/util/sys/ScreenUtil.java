// Stands in for the NIM UIKit's ScreenUtil (com.netease.nim.uikit.common.util.sys.ScreenUtil; the UIKit is not
// served): screen size and dp/sp conversions from the display the app runs on.
package com.netease.nim.uikit.common.util.sys;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class ScreenUtil {

    /** Screen width and height in px. */
    public static int screenWidth;
    public static int screenHeight;

    private static final float density;
    private static final float scaleDensity;

    static {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        density = metrics.density;
        scaleDensity = metrics.scaledDensity;
    }

    public static int dip2px(float dipValue) {
        return (int) (dipValue * density + 0.5f);
    }

    public static int sp2px(float spValue) {
        return (int) (spValue * scaleDensity + 0.5f);
    }

    /** The system status bar's height in px (0 where the system declares none). */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /** Width of a centred dialog: 80% of the screen's shorter side. */
    public static int getDialogWidth() {
        return (int) (Math.min(screenWidth, screenHeight) * 0.8f);
    }
}
