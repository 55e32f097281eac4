/*
 * Wraps one private SharedPreferences file, opened from the app context on every call. put chooses
 * the typed setter from the runtime class of the value and writes with apply. get chooses the
 * typed getter from the class of the default, so a value must be read back with a default of the
 * type it was written with. Any other type, a Double for instance, is written as its toString
 * text.
 */
package com.dratavan.xchat_android_core.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dratavan.xchat_android_library.utils.config.BasicConfig;

/**
 * The app's key-value settings in one SharedPreferences file. Values are stored under their own
 * type (String, Boolean, Integer, Long, Float) and read back by the type of the default.
 */
public class SharedPreferenceUtils {

    private static final String FILE = "yinyou_preferences";
    private static final String KEY_EXCHANGE_GOLD_RATE = "exchange_gold_rate";

    /**
     * Android caches the SharedPreferences instance per file name, so opening it on each call does
     * not reload the file.
     */
    private static SharedPreferences prefs() {
        return BasicConfig.INSTANCE.getAppContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // A null value reaches putString as null, which SharedPreferences treats the same as
            // removing the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // get right after sees the new value.
        editor.apply();
    }

    public static Object get(String key, Object defaultValue) {
        SharedPreferences prefs = prefs();
        // The default's class picks the getter: get("x", 0) reads an int, while get("x", 0L) reads
        // a long. A key stored under another type makes SharedPreferences throw
        // ClassCastException.
        if (defaultValue instanceof Boolean) {
            return prefs.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return prefs.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return prefs.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return prefs.getFloat(key, (Float) defaultValue);
        }
        // A null default reads a String that falls back to null; any other default class is read
        // as a String and falls back to the default's text.
        return prefs.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }

    /**
     * Stored as its text, so no precision is lost.
     */
    public static void setExchangeGoldRate(double rate) {
        // Read it back with a String default and parse it; e.g. 0.75 is stored as the text 0.75.
        put(KEY_EXCHANGE_GOLD_RATE, String.valueOf(rate));
    }
}
