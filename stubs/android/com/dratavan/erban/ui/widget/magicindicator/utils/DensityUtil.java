// Stands in for the app's own copy of MagicIndicator (an outside library copied into com.dratavan.erban.ui.widget.magicindicator,
// not in the first commit): a small working replacement with the members the app calls.
package com.dratavan.erban.ui.widget.magicindicator.utils;

import android.content.Context;

/**
 * dp to px, as the copy's utils package names it.
 */
public final class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        return com.dratavan.erban.ui.widget.magicindicator.util.DensityUtil.dip2px(context, dpValue);
    }
}
