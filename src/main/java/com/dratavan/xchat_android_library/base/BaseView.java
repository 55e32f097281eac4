package com.dratavan.xchat_android_library.base;

/**
 * What every MVP view contract extends; a presenter talks to its screen through it.
 */
public interface BaseView {
}
