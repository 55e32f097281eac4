package com.dratavan.xchat_android_core.monsterhunting.bean;

import java.io.Serializable;

/**
 * One monster of the monster-hunting event, as listed in the app config.
 */
public class MonsterInitInfo implements Serializable {
}
