package com.dratavan.xchat_android_core.utils;

import java.util.Calendar;
import java.util.Date;

/** Star signs (constellations) of birthdays. */
public class StarUtils {

    private static final int[] FIRST_DAYS = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
    private static final String[] SIGNS = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
            "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};

    /** The sign of date: each month's sign starts on its FIRST_DAYS day; before it, the previous one holds. */
    public static String getConstellation(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int month = calendar.get(Calendar.MONTH);
        return calendar.get(Calendar.DAY_OF_MONTH) < FIRST_DAYS[month] ? SIGNS[month] : SIGNS[month + 1];
    }
}
