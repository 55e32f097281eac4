// Stands in for the app's own copy of MagicIndicator (an outside library copied into com.dratavan.erban.ui.widget.magicindicator,
// not in the first commit): a small working replacement with the members the app calls.
package com.dratavan.erban.ui.widget.magicindicator.buildins.commonnavigator.base;

import android.view.View;

/**
 * The mark (a View laid over the titles) under the selected title.
 */
public interface PagerIndicator {
    /** The title of the selected page, at its place in the title row. */
    void onPageSelected(View selectedTitle);
}
