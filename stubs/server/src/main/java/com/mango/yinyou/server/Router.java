// Server stand-in: path table.
package com.mango.yinyou.server;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Maps "METHOD path" to handlers. get/post paths need a valid ticket (Request.uid() is then the
 * caller); getPublic/postPublic paths do not. A handler returns the reply's data (a bean, a
 * collection, a JsonElement or null) or throws ApiError for a failed reply.
 */
public final class Router {

    /** One path's handler. */
    public interface Handler {
        Object handle(Request request);
    }

    static final class Route {
        final Handler handler;
        final boolean open;

        Route(Handler handler, boolean open) {
            this.handler = handler;
            this.open = open;
        }
    }

    private final Map<String, Route> routes = new HashMap<>();
    private final Sessions sessions;
    private final Notices notices = new Notices();
    private final ScheduledExecutorService executor;

    Router(Sessions sessions, ScheduledExecutorService executor) {
        this.sessions = sessions;
        this.executor = executor;
    }

    /** Runs the task at the time (ms since the epoch) on the server's one thread, between requests. */
    public void at(long time, Runnable task) {
        executor.schedule(task, Math.max(0, time - System.currentTimeMillis()), TimeUnit.MILLISECONDS);
    }

    /** The signed-in users' tickets. */
    public Sessions sessions() {
        return sessions;
    }

    /** The IM notices the server sends. */
    public Notices notices() {
        return notices;
    }

    public void get(String path, Handler handler) {
        add("GET", path, handler, false);
    }

    public void post(String path, Handler handler) {
        add("POST", path, handler, false);
    }

    public void getPublic(String path, Handler handler) {
        add("GET", path, handler, true);
    }

    public void postPublic(String path, Handler handler) {
        add("POST", path, handler, true);
    }

    private void add(String method, String path, Handler handler, boolean open) {
        if (routes.put(method + " " + path, new Route(handler, open)) != null) {
            throw new IllegalStateException("path registered twice: " + method + " " + path);
        }
    }

    Route find(String method, String path) {
        return routes.get(method + " " + path);
    }
}
