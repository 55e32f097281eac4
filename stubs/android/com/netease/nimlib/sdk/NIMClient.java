// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk): the local in-memory IM of this build.
package com.netease.nimlib.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Entry of the local IM: one instance of each service, kept in memory for the life of the process.
 * Nothing leaves the process; the services deliver to the observers registered here.
 */
public class NIMClient {
    private static final Map<Class<?>, Object> services = new HashMap<>();
    private static Handler mainHandler;

    /** Starts the local IM empty: no account signed in, no rooms, messages or friends. */
    public static synchronized void init(Context context) {
        services.clear();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /** Starts the local IM empty, linked to the server of the options (see ServerLink). */
    public static synchronized void init(Context context, LoginInfo info, SDKOptions options) {
        init(context);
        ServerLink.start(options == null || options.serverConfig == null ? null : options.serverConfig.lbs);
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T getService(Class<T> clazz) {
        Object service = services.get(clazz);
        if (service == null) {
            try {
                java.lang.reflect.Constructor<T> constructor = clazz.getDeclaredConstructor();
                constructor.setAccessible(true);
                service = constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("no IM service " + clazz.getName(), e);
            }
            services.put(clazz, service);
        }
        return (T) service;
    }

    public static StatusCode getStatus() {
        return getService(AuthService.class).getStatus();
    }

    /** The signed-in account, null when signed out. */
    public static String getCurrentAccount() {
        return getService(AuthService.class).getAccount();
    }

    /** Runs the task now on the main thread, or posts it there from any other thread. */
    public static void runOnMain(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            Handler handler = mainHandler != null ? mainHandler : new Handler(Looper.getMainLooper());
            handler.post(task);
        }
    }
}
