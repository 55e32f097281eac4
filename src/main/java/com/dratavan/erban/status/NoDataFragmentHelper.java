package com.dratavan.erban.status;

import android.os.Bundle;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;

/**
 * Builds the status views the bases show.
 */
public class NoDataFragmentHelper {

    /**
     * A status fragment on the given layout; an icon of 0 (or below) keeps the layout's own.
     */
    public static NoDataFragment newInstance(@LayoutRes int layoutId, @DrawableRes int iconId, CharSequence text) {
        Bundle args = new Bundle();
        args.putInt(NoDataFragment.KEY_LAYOUT, layoutId);
        args.putInt(NoDataFragment.KEY_ICON, iconId);
        args.putCharSequence(NoDataFragment.KEY_TEXT, text);
        NoDataFragment fragment = new NoDataFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
