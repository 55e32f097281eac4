package com.dratavan.xchat_android_library.utils;

import android.app.Activity;

/** Whether an activity can still show things. */
public class ActivityUtils {

    /** True while the activity is neither finishing nor destroyed. */
    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
