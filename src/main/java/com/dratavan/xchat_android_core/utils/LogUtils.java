package com.dratavan.xchat_android_core.utils;

import android.util.Log;

/**
 * Debug log of the app, on the Android log.
 */
public class LogUtils {

    private static final String TAG = "LogUtils";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
