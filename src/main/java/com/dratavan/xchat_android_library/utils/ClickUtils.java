package com.dratavan.xchat_android_library.utils;

/** Drops a double click (the same rule as FastClickUtil). */
public class ClickUtils {

    public static boolean isFastDoubleClick(long interval) {
        return FastClickUtil.isFastClick(interval);
    }
}
