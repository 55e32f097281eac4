package com.dratavan.xchat_android_core;

import java.util.Map;

import android.content.Context;
import android.content.SharedPreferences;

import com.dratavan.xchat_android_core.home.bean.MainTabInfo;
import com.dratavan.xchat_android_core.initial.SplashComponent;
import com.dratavan.xchat_android_core.initial.bean.InitInfo;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Disk cache of what the app keeps between launches, as JSON in one SharedPreferences file.
 * Reads give null (or 0) when nothing is stored.
 */
public class DemoCache {

    private static final String FILE = "demo_cache";
    private static final String KEY_INIT_INFO = "init_info";
    private static final String KEY_INIT_INFO_SAVING_TIME = "init_info_saving_time";
    private static final String KEY_MAIN_TAB_INFO_LIST = "main_tab_info_list";
    private static final String KEY_SPLASH_INFO = "splash_info";
    private static final String KEY_SPLASH_PICTURE = "splash_picture";
    private static final String KEY_NEED_BOX_MSG = "need_box_msg";

    private static final String KEY_NEW_USER_GIFT = "new_user_gift";
    private static final String KEY_SPEEDY_MESSAGE_GONE_TIME = "speedy_message_gone_time";
    private static final String KEY_RED_PACKAGE = "red_package";

    private static final Gson GSON = new Gson();

    private static SharedPreferences prefs() {
        return BasicConfig.INSTANCE.getAppContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    private static void save(String key, Object value) {
        prefs().edit().putString(key, GSON.toJson(value)).apply();
    }

    private static <T> T read(String key, java.lang.reflect.Type type) {
        String json = prefs().getString(key, null);
        return json == null ? null : GSON.<T>fromJson(json, type);
    }

    public static void saveInitInfo(InitInfo initInfo) {
        save(KEY_INIT_INFO, initInfo);
    }

    /** The red envelopes claimed on this device: envelope id → time claimed. */
    public static Map<String, Long> readRedPackage() {
        return read(KEY_RED_PACKAGE, new TypeToken<Map<String, Long>>() {
        }.getType());
    }

    /** Keeps the red envelope as claimed now on this device. */
    public static void saveRedPackage(String redEnvelopeId) {
        Map<String, Long> claimed = readRedPackage();
        if (claimed == null) {
            claimed = new java.util.HashMap<>();
        }
        claimed.put(redEnvelopeId, System.currentTimeMillis());
        save(KEY_RED_PACKAGE, claimed);
    }

    public static InitInfo readInitInfo() {
        return read(KEY_INIT_INFO, InitInfo.class);
    }

    public static void saveInitInfoSavingTime(long time) {
        prefs().edit().putLong(KEY_INIT_INFO_SAVING_TIME, time).apply();
    }

    public static long readInitInfoSavingTime() {
        return prefs().getLong(KEY_INIT_INFO_SAVING_TIME, 0L);
    }

    public static void saveMainTabInfoList(List<MainTabInfo> list) {
        save(KEY_MAIN_TAB_INFO_LIST, list);
    }

    public static List<MainTabInfo> readMainTabInfoList() {
        return read(KEY_MAIN_TAB_INFO_LIST, new TypeToken<List<MainTabInfo>>() {
        }.getType());
    }

    public static void saveSplashInfo(SplashComponent splashInfo) {
        save(KEY_SPLASH_INFO, splashInfo);
    }

    public static SplashComponent readSplashInfo() {
        return read(KEY_SPLASH_INFO, SplashComponent.class);
    }

    /**
     * The local path of the downloaded splash picture; "" after a failed download.
     */
    public static void saveSplashPicture(String path) {
        prefs().edit().putString(KEY_SPLASH_PICTURE, path).apply();
    }

    public static String readSplashPicture() {
        return prefs().getString(KEY_SPLASH_PICTURE, null);
    }

    /** Whether the user wants the treasure-box messages (false until set). */
    public static void saveNeedBoxMsg(boolean need) {
        prefs().edit().putBoolean(KEY_NEED_BOX_MSG, need).apply();
    }

    public static boolean readNeedBoxMsg() {
        return prefs().getBoolean(KEY_NEED_BOX_MSG, false);
    }

    /** Whether the new-user room gift is still to be offered (true until it was). */
    public static void saveNewUserGift(boolean show) {
        prefs().edit().putBoolean(KEY_NEW_USER_GIFT, show).apply();
    }

    public static boolean readNewUserGift() {
        return prefs().getBoolean(KEY_NEW_USER_GIFT, true);
    }

    /** When the user closed the room's quick phrases (milliseconds, 0 never). */
    public static void saveSpeedyMessageGoneTime(long time) {
        prefs().edit().putLong(KEY_SPEEDY_MESSAGE_GONE_TIME, time).apply();
    }

    public static long readSpeedyMessageGoneTime() {
        return prefs().getLong(KEY_SPEEDY_MESSAGE_GONE_TIME, 0L);
    }
}
