/*
 * Shows short toasts through the application context that BasicConfig keeps, so no activity is
 * needed. The text comes either as a string or as a string resource id.
 */
package com.dratavan.xchat_android_library.utils;

import android.widget.Toast;

import androidx.annotation.StringRes;

import com.dratavan.xchat_android_library.utils.config.BasicConfig;

/**
 * Short toasts on the application context.
 */
public class ToastUtils {

    /**
     * BasicConfig's context must be set before this runs.
     */
    public static void show(String text) {
        Toast.makeText(BasicConfig.INSTANCE.getAppContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showRes(@StringRes int text) {
        Toast.makeText(BasicConfig.INSTANCE.getAppContext(), text, Toast.LENGTH_SHORT).show();
    }
}
