package com.dratavan.xchat_android_core.decoration.headwear.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * A profile card the user owns: its id, its picture, its shop label (0 none, 1 new, 2 discount, 3 limited,
 * 4 exclusive) and its remaining days.
 */
@Data
public class UserCardWearInfo implements Serializable {
    private int cardId;
    private String pic;
    private int labelType;
    private boolean hasExpired;
    private int expireDays;
}
