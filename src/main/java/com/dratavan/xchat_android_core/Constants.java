package com.dratavan.xchat_android_core;

import java.util.Arrays;
import java.util.List;

/** Fixed room values shared by the core and the screens. */
public class Constants {

    /** Dating-room seats styled as the men's seats: the first row of the four-column grid. */
    public static final List<Integer> maleIndex = Arrays.asList(0, 1, 2, 3);
}
