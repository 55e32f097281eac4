package com.dratavan.xchat_android_library.utils;

import java.util.Locale;

/** Formats of a length of time. */
public class TimeUtil {

    /**
     * The duration (milliseconds) in the pattern, whose "min" and "sec" become the two-digit
     * minutes and seconds: 95,000 ms in "min:sec" gives "01:35".
     */
    public static String formatDuration(long millis, String pattern) {
        long seconds = millis / 1000;
        return pattern.replace("min", String.format(Locale.US, "%02d", seconds / 60))
                .replace("sec", String.format(Locale.US, "%02d", seconds % 60));
    }
}
