package com.dratavan.xchat_android_core.statistic;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Analytics events (keys as in StatisticsProtocol). There is no analytics service here: the events
 * are kept in memory for the life of the process.
 */
public class StatisticManager {
    private static final StatisticManager INSTANCE = new StatisticManager();

    private final List<Event> events = Collections.synchronizedList(new ArrayList<>());

    /** One reported event. */
    public static class Event {
        public final String key;
        public final String label;
        public final Map<String, String> params;

        Event(String key, String label, Map<String, String> params) {
            this.key = key;
            this.label = label;
            this.params = params;
        }
    }

    public static StatisticManager Instance() {
        return INSTANCE;
    }

    public void onEvent(String key, String label) {
        onEvent(key, label, null);
    }

    public void onEvent(String key, String label, Map<String, String> params) {
        events.add(new Event(key, label, params));
    }

    public void onEvent(Context context, String key, String label, Map<String, String> params) {
        onEvent(key, label, params);
    }

    /** The events reported so far, oldest first. */
    public List<Event> getEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }
}
