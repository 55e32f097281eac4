package com.dratavan.erban;

import android.app.Application;

import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

/**
 * The application: sets up the app context, the server address and the IM before any screen starts.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        BasicConfig.INSTANCE.setAppContext(this);
        String serverUrl = System.getProperty("yinyou.server", getString(R.string.server_url));
        UriProvider.initUri(serverUrl, serverUrl, serverUrl);
        // Waits for the sign-in (done on the io scheduler), so the first screen's calls carry the
        // account; without a server the app starts signed out.
        AuthModel.get().login(getString(R.string.auth_account), getString(R.string.auth_password))
                .ignoreElement()
                .onErrorComplete()
                .blockingAwait();
    }
}
