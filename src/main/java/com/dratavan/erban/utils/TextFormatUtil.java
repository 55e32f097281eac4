package com.dratavan.erban.utils;

import android.text.TextUtils;

/**
 * Text shown in titles and names: never null, nicks cut to their shown length.
 */
public class TextFormatUtil {

    private static final int NICK_MAX_LENGTH = 10;

    /** The text, or "" for none. */
    public static String format(String text) {
        return TextUtils.isEmpty(text) ? "" : text;
    }

    /** The nick cut to 10 characters with "..." after a cut. */
    public static String formatNick(String nick) {
        String text = format(nick);
        return text.length() > NICK_MAX_LENGTH ? text.substring(0, NICK_MAX_LENGTH) + "..." : text;
    }
}
