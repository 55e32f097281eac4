package com.dratavan.xchat_android_library.utils.config;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Holds the application context, set once by the Application at start.
 */
public class BasicConfig {

    public static final BasicConfig INSTANCE = new BasicConfig();

    private Context appContext;

    private BasicConfig() {
    }

    public Context getAppContext() {
        return appContext;
    }

    public void setAppContext(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * The versionName of the installed package, or "" when the package manager does not know it.
     */
    public static String getLocalVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
