package com.dratavan.xchat_android_library.utils;

import java.util.List;

public class ListUtils {

    /**
     * True for null and for a list without elements.
     */
    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
