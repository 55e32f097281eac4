package com.dratavan.xchat_android_core.initial;

import java.io.Serializable;

/**
 * The launch splash from the app config: the picture's URL.
 */
public class SplashComponent implements Serializable {

    private String pict;

    public String getPict() {
        return pict;
    }
}
