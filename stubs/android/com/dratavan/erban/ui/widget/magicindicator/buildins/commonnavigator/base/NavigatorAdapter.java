// Stands in for the app's own copy of MagicIndicator (an outside library copied into com.dratavan.erban.ui.widget.magicindicator,
// not in the first commit): a small working replacement with the members the app calls.
package com.dratavan.erban.ui.widget.magicindicator.buildins.commonnavigator.base;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

/**
 * Gives CommonNavigator its titles and the indicator under the selected one.
 */
public abstract class NavigatorAdapter {
    private final DataSetObservable observable = new DataSetObservable();

    public abstract int getCount();

    public abstract PagerTitleView getTitleView(Context context, int index);

    /** The indicator, or null for none. */
    public abstract PagerIndicator getIndicator(Context context);

    /** Rebuilds the navigator's titles. */
    public final void notifyDataSetChanged() {
        observable.notifyChanged();
    }

    public final void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public final void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }
}
