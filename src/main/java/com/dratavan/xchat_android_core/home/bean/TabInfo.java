package com.dratavan.xchat_android_core.home.bean;

/**
 * A tab of a navigator: its id (what the page shows) and the title.
 */
public class TabInfo {
    private final int id;
    private final String name;

    public TabInfo(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
