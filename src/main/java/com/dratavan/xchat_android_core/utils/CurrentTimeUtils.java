package com.dratavan.xchat_android_core.utils;

/**
 * Server time: the device clock corrected by the offset measured at the last initTime.
 */
public class CurrentTimeUtils {

    private static volatile long offset;

    /**
     * Records the offset between the given server time and the device clock.
     */
    public static void initTime(long serverTime) {
        offset = serverTime - System.currentTimeMillis();
    }

    public static long getCurrentTime() {
        return System.currentTimeMillis() + offset;
    }
}
