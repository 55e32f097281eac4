// Stands in for the NIM UIKit's log wrapper (com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog; the UIKit
// is not served): writes to the Android log.
package com.netease.nim.uikit.common.util.log.sdk.wrapper;

import android.util.Log;

public class AbsNimLog {

    private static final String TAG = "NimLog";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
