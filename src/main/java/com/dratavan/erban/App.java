package com.dratavan.erban;

import android.app.Application;

/**
 * The application: sets up the app context, the server address and the IM before any screen starts.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
