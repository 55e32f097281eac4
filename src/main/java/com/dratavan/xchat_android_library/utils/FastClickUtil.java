package com.dratavan.xchat_android_library.utils;

/** Drops a click that comes too soon after the last one. */
public class FastClickUtil {
    private static long lastClickTime;

    /** True when the last accepted click was less than interval ms ago. */
    public static boolean isFastClick(long interval) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < interval) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
