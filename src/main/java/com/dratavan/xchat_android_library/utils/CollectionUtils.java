package com.dratavan.xchat_android_library.utils;

import java.util.Collection;

public class CollectionUtils {

    /**
     * True for null and for a collection without elements.
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
