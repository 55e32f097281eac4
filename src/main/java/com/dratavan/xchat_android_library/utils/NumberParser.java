package com.dratavan.xchat_android_library.utils;

/**
 * Number parsing that never throws: text that is not a number gives 0 (or null for parseInteger).
 */
public class NumberParser {

    public static long parse(String text) {
        return parseLong(text);
    }

    public static long parseLong(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (RuntimeException e) {
            return 0L;
        }
    }

    public static int parseInt(String text) {
        Integer value = parseInteger(text);
        return value == null ? 0 : value;
    }

    public static Integer parseInteger(String text) {
        try {
            return Integer.valueOf(text.trim());
        } catch (RuntimeException e) {
            return null;
        }
    }
}
