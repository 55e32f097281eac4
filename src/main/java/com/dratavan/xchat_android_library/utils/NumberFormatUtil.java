package com.dratavan.xchat_android_library.utils;

import java.text.DecimalFormat;

/** Numbers for display. */
public class NumberFormatUtil {

    /** At most two decimals, none when they are zero: 12.5, 3, 0.33. */
    public static String format(double number) {
        return new DecimalFormat("0.##").format(number);
    }

    /** A balance for display, as format. */
    public static String formatNumber(double number) {
        return format(number);
    }
}
