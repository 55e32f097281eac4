/*
 * Null-tolerant emptiness checks on any CharSequence; isBlank trims a String copy, so control
 * characters count as whitespace too.
 */
package com.dratavan.xchat_android_core.utils;

/** Text checks. */
public class StringUtils {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** Empty or only whitespace. */
    public static boolean isBlank(CharSequence text) {
        return text == null || text.toString().trim().isEmpty();
    }
}
