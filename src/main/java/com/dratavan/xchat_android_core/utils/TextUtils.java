package com.dratavan.xchat_android_core.utils;

/**
 * Text checks for values that may be missing.
 */
public class TextUtils {

    /** True for null or an empty text. */
    public static boolean isEmptyText(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
