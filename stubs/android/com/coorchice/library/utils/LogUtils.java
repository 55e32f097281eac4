/*
 * Stands in for SuperTextView's log helper (com.coorchice.library.utils.LogUtils, not served):
 * the message goes to android.util.Log. Called members only.
 */
package com.coorchice.library.utils;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "SuperTextView";

    public static void e(String message) {
        Log.e(TAG, message);
    }
}
