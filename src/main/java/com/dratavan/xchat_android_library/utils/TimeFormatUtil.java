package com.dratavan.xchat_android_library.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times in milliseconds as text.
 */
public class TimeFormatUtil {

    /** The time in the pattern, e.g. "yyyy-MM-dd". */
    public static String formatTime(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }
}
