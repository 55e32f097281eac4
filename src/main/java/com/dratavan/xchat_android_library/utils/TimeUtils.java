package com.dratavan.xchat_android_library.utils;

import java.util.Calendar;

/** Time checks against the device clock. */
public class TimeUtils {

    /** Whether the time of day now lies within [beginTime, endTime], each hour × 100 + minute (930 is 9:30). */
    public static boolean isInTimeRange(long beginTime, long endTime) {
        Calendar today = Calendar.getInstance();
        long now = today.get(Calendar.HOUR_OF_DAY) * 100 + today.get(Calendar.MINUTE);
        return now >= beginTime && now <= endTime;
    }

    /** Whether the time (milliseconds) lies on an earlier day than today; 0 is always overdue. */
    public static boolean isOverdue(long time) {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        return time < today.getTimeInMillis();
    }
}
