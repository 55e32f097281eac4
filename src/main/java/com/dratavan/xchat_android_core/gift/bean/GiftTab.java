package com.dratavan.xchat_android_core.gift.bean;

import lombok.Data;

/**
 * A tab of the gift panel: its type (the position) and its titles.
 */
@Data
public class GiftTab {
    private final int type;
    private final String name;
    private final String title;
}
