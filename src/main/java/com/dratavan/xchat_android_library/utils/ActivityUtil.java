package com.dratavan.xchat_android_library.utils;

import android.app.Activity;

/** Whether an activity can still show things. */
public class ActivityUtil {

    /** True while the activity is neither finishing nor destroyed. */
    public static boolean isValid(Activity activity) {
        return ActivityUtils.isActivityAlive(activity);
    }
}
