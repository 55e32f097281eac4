package com.dratavan.xchat_android_library.adapter;

import android.view.View;

/**
 * An item of a {@link CommonAdapter}: the layout it is shown in and how it fills it.
 */
public interface SelectableItem {

    int getLayoutId();

    /** Fills the item's view (its layout inflated). */
    void bind(View view);
}
