/*
 * Gives the whole process one cached thread pool for background work. Idle threads are reused, and
 * a new thread is made whenever all of them are busy.
 */
package com.dratavan.xchat_android_library.executor;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** The app's shared background executor. */
public class ExecutorProvider {
    private static final ExecutorProvider INSTANCE = new ExecutorProvider();

    private final Executor executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "app-background");
        // Daemon threads do not hold the JVM open when it exits.
        thread.setDaemon(true);
        return thread;
    });

    public static ExecutorProvider getInstance() {
        return INSTANCE;
    }

    public Executor getExecutor() {
        return executor;
    }
}
