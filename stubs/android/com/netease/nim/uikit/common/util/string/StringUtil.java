// Stands in for the NIM UIKit's StringUtil (com.netease.nim.uikit.common.util.string.StringUtil; the UIKit is not
// served).
package com.netease.nim.uikit.common.util.string;

public class StringUtil {

    /** True for null or "". */
    public static boolean isEmpty(String input) {
        return input == null || input.length() == 0;
    }
}
