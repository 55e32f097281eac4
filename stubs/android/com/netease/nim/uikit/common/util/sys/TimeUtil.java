// Stands in for the NIM UIKit's TimeUtil (com.netease.nim.uikit.common.util.sys.TimeUtil; the UIKit is not served,
// and the app added the getElapseTime* members to it): countdown and duration texts.
package com.netease.nim.uikit.common.util.sys;

import java.util.Locale;

public class TimeUtil {

    /** "mm:ss", or "hh:mm:ss" from one hour on; 0 or less gives "00:00". */
    public static String secToTime(int time) {
        if (time <= 0) return "00:00";
        int hour = time / 3600;
        int minute = time % 3600 / 60;
        int second = time % 60;
        if (hour == 0) return String.format(Locale.US, "%02d:%02d", minute, second);
        return String.format(Locale.US, "%02d:%02d:%02d", hour, minute, second);
    }

    /**
     * {@code millis} written into {@code format}, where "hour", "min" and "sec" stand for two-digit hours, minutes
     * and seconds; the largest unit in the format takes the whole rest (95 000 ms as "min:sec" is "01:35").
     */
    public static String formatDuration(long millis, String format) {
        long seconds = Math.max(0, millis / 1000);
        boolean hours = format.contains("hour");
        boolean minutes = format.contains("min");
        long hour = hours ? seconds / 3600 : 0;
        long minute = minutes ? (seconds - hour * 3600) / 60 : 0;
        long second = seconds - hour * 3600 - minute * 60;
        return format.replace("hour", String.format(Locale.US, "%02d", hour))
                .replace("min", String.format(Locale.US, "%02d", minute))
                .replace("sec", String.format(Locale.US, "%02d", second));
    }

    /** Time left of a VIP membership: "d天h小时" from one day on, else "h小时m分钟", else "m分钟". */
    public static String getElapseTimeForVip(int seconds) {
        int left = Math.max(0, seconds);
        int day = left / 86400;
        int hour = left % 86400 / 3600;
        int minute = left % 3600 / 60;
        if (day > 0) return day + "天" + hour + "小时";
        if (hour > 0) return hour + "小时" + minute + "分钟";
        return minute + "分钟";
    }

    /** Countdown of the new-user charge offer: "hh:mm:ss" of {@code millis}. */
    public static String getElapseTimeForNewUserCharge(long millis) {
        long seconds = Math.max(0, millis / 1000);
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
}
